package app.files.ui;

import app.sharing.Analytics;

import android.net.Uri;
import android.os.Bundle;

import com.app.authentictor.subscribe._new.SubscribeNewActivity;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.entries2.EntryData;

import app.util.Checks;

/**
 * Reads scanned otpauth URIs into entries, and names the subscribe screen to open.
 */
public final class OtpScanHelper {
    public static Class getSubscribeClass() {
        return (Class) SubscribeNewActivity.Companion.getDefaultLazy().getValue();
    }

    /**
     * Returns EntryData.EMPTY and logs a "scanned_failed" event with an error code whenever the
     * URI is rejected. It never returns null.
     */
    public static EntryData parseUri(String uri) {
        // Swap the otpauth scheme for http so java.net.URL accepts it
        Pattern pattern = Pattern.compile("otpauth");
        Checks.checkExpressionNotNull(pattern, "compile(pattern)");
        // This replaces the first "otpauth" anywhere in the string, not only at the start. A URI
        // without it keeps its own scheme and is rejected below with error code 4.
        String httpUri = pattern.matcher(uri).replaceFirst("http");
        Checks.checkExpressionNotNull(httpUri, "nativePattern.matcher(in\u2026replaceFirst(replacement)");
        // Uri supplies the query parameters and the label path, while URL only checks that the
        // rewritten scheme parses as http.
        Uri parsedUri = Uri.parse(httpUri);
        URL url;
        try {
            url = new URL(httpUri);
        } catch (Exception e) {
            e.printStackTrace();
            url = null;
        }
        // A malformed URI leaves url null, so it takes the same error-code-4 path as a non-http
        // scheme.
        if (Checks.areEqual(url != null ? url.getProtocol() : null, "http")) {
            String type = url.getHost();
            Checks.checkExpressionNotNull(type, "type");
            // Locale.ROOT keeps the case change from depending on the device locale, so "totp" and
            // "TOTP" both match.
            String upperType = type.toUpperCase(Locale.ROOT);
            Checks.checkExpressionNotNull(upperType, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // Only HOTP and TOTP entries are accepted
            switch (upperType) {
                case "HOTP":
                    break;
                // MOTP and STEAM are recognised but unsupported, so they share error code 5. Any
                // other type gets 6.
                case "MOTP": {
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", 5);
                    Analytics.logEvent(bundle, "scanned_failed");
                    return EntryData.EMPTY;
                }
                case "STEAM": {
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", 5);
                    Analytics.logEvent(bundle, "scanned_failed");
                    return EntryData.EMPTY;
                }
                case "TOTP":
                    break;
                default: {
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", 6);
                    Analytics.logEvent(bundle, "scanned_failed");
                    return EntryData.EMPTY;
                }
            }
            String secret = parsedUri.getQueryParameter("secret");
            String counterParam = parsedUri.getQueryParameter("counter");
            String issuer = parsedUri.getQueryParameter("issuer");
            String periodParam = parsedUri.getQueryParameter("period");
            String digitsParam = parsedUri.getQueryParameter("digits");
            String algorithm = parsedUri.getQueryParameter("algorithm");
            List<String> tags = parsedUri.getQueryParameters("tags");
            String name;
            if (parsedUri.getPath() != null) {
                String path = parsedUri.getPath();
                Checks.checkNotNull(path);
                path = path.substring(1);
                Checks.checkExpressionNotNull(path, "this as java.lang.String).substring(startIndex)");
                // With issuer "Example" the label "Example:alice" becomes "alice". Without a
                // matching issuer, the whole label, trimmed, is the name.
                if (issuer != null && issuer.length() != 0 && path.startsWith(issuer.concat(":"))) {
                    // Drop the "issuer:" prefix from the label
                    String substring = path.substring(issuer.length() + 1);
                    Checks.checkExpressionNotNull(substring, "this as java.lang.String).substring(startIndex)");
                    name = substring.trim();
                } else {
                    name = path.trim();
                }
            } else {
                name = "";
            }
            // A missing or empty secret rejects the entry with error code 7.
            if (type.length() != 0 && secret != null && secret.length() != 0) {
                String entryKey = type + secret;
                int digits;
                // A missing or non-numeric digits value falls back to 6. Parsed values are not
                // range-checked, so 0 or negative counts pass through.
                if (digitsParam != null) {
                    try {
                        digits = Integer.parseInt(digitsParam);
                    } catch (NumberFormatException e) {
                        digits = 6;
                    }
                } else {
                    digits = 6;
                }
                int period;
                if (periodParam != null) {
                    try {
                        period = Integer.parseInt(periodParam);
                    } catch (NumberFormatException e) {
                        period = 30;
                    }
                    // Unlike digits, a zero or negative period is also replaced by 30, so the
                    // stored period is always positive.
                    if (period <= 0) {
                        period = 30;
                    }
                } else {
                    period = 30;
                }
                long counter;
                // The counter defaults to 1 for TOTP entries too, which carry no counter.
                if (counterParam != null) {
                    try {
                        counter = Long.parseLong(counterParam);
                    } catch (NumberFormatException e) {
                        counter = 1L;
                    }
                } else {
                    counter = 1L;
                }
                Checks.checkExpressionNotNull(tags, "tags");
                // A repeated "tags" parameter gives one list element per occurrence, and all of
                // them are joined into one string.
                String tagNames = String.join(",", tags);
                // The type is stored as the host was written, not in its upper-cased form.
                return new EntryData(entryKey, type, secret, digits, period, counter, issuer, name, algorithm, tagNames);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", 7);
            Analytics.logEvent(bundle, "scanned_failed");
            return EntryData.EMPTY;
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", 4);
            Analytics.logEvent(bundle, "scanned_failed");
            return EntryData.EMPTY;
        }
    }
}
