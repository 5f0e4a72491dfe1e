#!/usr/bin/env bash
# Gathers the sources that compile now into target/sources (links to src/main/java and stubs/),
# leaving out each file named in the list file (one path a line, relative to its source root; # comments).
# usage: sources.sh <exclusion list> ; the profile "all" passes /dev/null and compiles everything.
set -euo pipefail
OUT=target/sources
rm -rf "$OUT"; mkdir -p "$OUT"
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
    if grep -qxF "$f" <(sed 's/#.*//; s/[[:space:]]*$//' "$1"); then continue; fi
    mkdir -p "$OUT/$(dirname "$f")"; ln -s "$PWD/$root/$f" "$OUT/$f"
  done
done
