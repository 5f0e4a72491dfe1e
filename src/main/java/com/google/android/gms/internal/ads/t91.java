/*
 * Stateless static helpers for hashing, string joining and algorithm ids, so they can be called in
 * any order and from any thread.
 */
package com.google.android.gms.internal.ads;

/**
 * The app's own static helpers that the release build gathered into this class (not AdMob code):
 * the data-class hash step and the algorithm id of an entry's OTP algorithm.
 */
public final class t91 {
    /** One step of a data-class hashCode: the running hash plus the string's hash, times m. */
    public static int g(String s, int h, int m) {
        // Example: g("a", 0, 31) = (0 + 97) * 31 = 3007; int overflow wraps silently.
        return (h + s.hashCode()) * m;
    }

    /** String concatenation of two parts (an entry's key: its type followed by its secret). */
    public static String i(String a, String b) {
        return a + b;
    }

    /** String concatenation of three parts. */
    public static String j(String a, String b, String c) {
        return a + b + c;
    }

    /** The algorithm id read by the generators: 0 = SHA1 (also for any other name), 1 = SHA256, 2 = SHA512. */
    public static int x(String algorithm) {
        // The match is case-sensitive, so "sha256" gives 0. A null name throws
        // NullPointerException from the string switch.
        switch (algorithm) {
            case "SHA256":
                return 1;
            case "SHA512":
                return 2;
            default:
                return 0;
        }
    }
}
