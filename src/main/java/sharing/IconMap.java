/*
 * The issuer argument is ignored, so every call, null included, returns the same drawable id.
 */
package sharing;

import otp.authenticator.app.authentication.password.R;

/**
 * The icon shown beside an account. No issuer logos ship with the app, so every issuer gets the
 * plain default icon.
 */
public final class IconMap {
    public static int getIcon(String issuer) {
        return R.drawable.ic_issuer_default;
    }
}
