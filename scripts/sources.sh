#!/usr/bin/env bash
# Gathers the sources that compile now into target/sources (links to src/main/java and stubs/),
# leaving out each file named in the list file (one path a line, relative to its source root; # comments).
# Likewise target/test-sources from src/test/java less the second list.
# usage: sources.sh <exclusion list> <test exclusion list>; the profile "all" passes /dev/null for both.
set -euo pipefail
farm() { # <out> <exclusion list> <roots...>
  local out=$1 list=$2 root f; shift 2
  rm -rf "$out"; mkdir -p "$out"
  for root in "$@"; do
    [ -d "$root" ] || continue
    (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
      if [ -f "$list" ] && grep -qxF "$f" <(sed 's/#.*//; s/[[:space:]]*$//' "$list"); then continue; fi
      mkdir -p "$out/$(dirname "$f")"; ln -s "$PWD/$root/$f" "$out/$f"
    done
  done
}
farm target/sources "$1" src/main/java stubs
farm target/test-sources "$2" src/test/java
