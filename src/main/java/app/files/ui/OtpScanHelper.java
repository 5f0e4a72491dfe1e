/*
 * Groups unrelated behaviours behind one class whose kind field selects what the factory,
 * collection, provider and permission-comparison methods return. parseUri turns an otpauth URI
 * into an EntryData, and on any unusable input it logs a scanned_failed analytics event with an
 * error code and returns EntryData.EMPTY. openAdOverlay either starts the ads AdActivity with the
 * parcel attached or notifies the parcel's listeners and hands its launch data to IntentLauncher.
 * compareStatus combines the two results of a supplied PermissionChecker into a PermissionState.
 * This class's own checker methods return DynamiteModule local and remote versions.
 */
package app.files.ui;

import adevents.AdEventListener;

import app.sharing.Analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import browser.BrowserLauncher;


import com.app.authentictor.subscribe._new.SubscribeNewActivity;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.e60;
import com.google.android.gms.internal.ads.t91;

import app.compat.PermissionChecker;
import com.google.android.gms.dynamite.DynamiteModule;
import compat.PermissionPolicy;
import app.compat.PermissionState;

import config.ConfigSupplier;
import config.DefaultValue;
import config.MainHandler;
import config.MainHandlers;

import factory.Factory;


import java.net.URL;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.intent.IntentLauncher;

import app.entries2.EntryData;

import overlay.LaunchData;
import overlay.ResultCallback;

import com.google.android.gms.common.internal.Preconditions;

import provider.ServiceProvider;

import app.util.Checks;
import app.util.ValueSupplier;

import services.AdServices;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;


import transport.TransportConfig;

public final class OtpScanHelper implements ServiceProvider, PermissionChecker, PermissionPolicy, ConfigSupplier, Continuation, ValueSupplier {
    /**
     * Set once in a constructor. createInstance, createCollection, get and compareStatus switch on
     * it, and each sends values it does not list to its default branch.
     */
    public final int kind;

    public OtpScanHelper() {
        kind = 20;
    }

    public OtpScanHelper(int kind) {
        this.kind = kind;
    }

    public OtpScanHelper(Object ignored) {
        // The argument is ignored and kind is fixed at 28, which every switch in this class sends
        // to its default branch.
        kind = 28;
    }

    @Override
    public Object createInstance() {
        // Only kind 26 builds a fresh DefaultValue. Every other kind returns the shared
        // MainHandlers.instance, and the precondition throws if it is null.
        switch (kind) {
            case 26:
                return new DefaultValue();
            default:
                MainHandler handler = MainHandlers.instance;
                Preconditions.checkNotNull(handler);
                return handler;
        }
    }

    @Override
    public Object createCollection() {
        // Kind 0 gives an insertion-ordered map, and any other kind gives an ArrayDeque.
        switch (kind) {
            case 0:
                return new LinkedHashMap();
            default:
                return new ArrayDeque();
        }
    }

    public static final boolean isMainThread() {
        // True only on the thread that runs the main looper. A thread without a looper gets null
        // from myLooper and so gets false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static Class getSubscribeClass() {
        return (Class) SubscribeNewActivity.Companion.getDefaultLazy().getValue();
    }

    // The name GuideActivity calls it by.
    public static Class getSubscribeActivityClass() {
        return getSubscribeClass();
    }

    public static EntryData parseUri(String uri) {
        // Swap the otpauth scheme for http so java.net.URL accepts it
        Pattern pattern = Pattern.compile("otpauth");
        Checks.checkExpressionNotNull(pattern, "compile(pattern)");
        String httpUri = pattern.matcher(uri).replaceFirst("http");
        Checks.checkExpressionNotNull(httpUri, "nativePattern.matcher(in\u2026replaceFirst(replacement)");
        // Query parameters and the label path come from this Android Uri, while the protocol and
        // host come from java.net.URL below.
        Uri parsedUri = Uri.parse(httpUri);
        URL url;
        try {
            url = new URL(httpUri);
        } catch (Exception e) {
            // A malformed URI leaves url null, and the protocol check then routes it to error code
            // 4.
            e.printStackTrace();
            url = null;
        }
        if (Checks.areEqual(url != null ? url.getProtocol() : null, "http")) {
            String type = url.getHost();
            Checks.checkExpressionNotNull(type, "type");
            // Upper-casing lets totp, Totp and TOTP reach the same case, while the original-case
            // host is what goes into the entry.
            String upperType = type.toUpperCase(Locale.ROOT);
            Checks.checkExpressionNotNull(upperType, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // Only HOTP and TOTP entries are accepted
            switch (upperType) {
                case "HOTP":
                    break;
                // MOTP and STEAM are recognised but refused with error code 5; any unrecognised
                // type gets code 6.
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
            // Every tags value is kept, so tags=work&tags=mail later joins to work,mail. An absent
            // parameter gives an empty list and then an empty string.
            List<String> tags = parsedUri.getQueryParameters("tags");
            String name;
            // The label is the path without its leading slash, and with no path the name stays
            // empty.
            if (!TextUtils.isEmpty(parsedUri.getPath())) {
                String path = parsedUri.getPath();
                Checks.checkNotNull(path);
                path = path.substring(1);
                Checks.checkExpressionNotNull(path, "this as java.lang.String).substring(startIndex)");
                // In the example the path is Acme:alice, issuer Acme matches the Acme: prefix, and
                // the name becomes alice. With no issuer or a different prefix, the whole trimmed
                // path is kept.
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
            // An entry needs a non-empty type and secret; otherwise error code 7 is logged below.
            if (type.length() != 0 && secret != null && secret.length() != 0) {
                // The key comes from t91.i applied to the original-case type and the secret.
                String entryKey = t91.i(type, secret);
                int digits;
                // Missing or non-numeric digits fall back to 6, while values such as 0 or 12 pass
                // through unchanged.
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
                // Period falls back to 30 when it is missing, non-numeric or not positive, so
                // period=0 and period=-5 both yield 30.
                if (periodParam != null) {
                    try {
                        period = Integer.parseInt(periodParam);
                    } catch (NumberFormatException e) {
                        period = 30;
                    }
                    if (period <= 0) {
                        period = 30;
                    }
                } else {
                    period = 30;
                }
                long counter;
                // A missing or non-numeric counter becomes 1, and negative values are kept.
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
                String tagNames = String.join(",", tags);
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

    public static final void openAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened) {
        // If field C is anything but 4, or u is set, the parcel goes to AdActivity. Otherwise it
        // is handled in-process through its listeners and launch data.
        if (adOverlayInfoParcel.C != 4 || adOverlayInfoParcel.u != null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.E.v);
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
            // The parcel travels inside a one-entry Bundle stored under the same key as the extra.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // Starting an activity from a non-Activity context requires the new-task flag, which
            // 268435456 sets.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            BrowserLauncher browser = AdServices.instance.browser;
            BrowserLauncher.startActivity(context, intent);
        } else {
            // Both optional listeners are notified before the launch, and each is skipped when
            // null.
            AdEventListener listener = adOverlayInfoParcel.t;
            if (listener != null) {
                listener.onEvent();
            }
            e60 overlayListener = adOverlayInfoParcel.M;
            if (overlayListener != null) {
                overlayListener.K();
            }
            Activity activity = adOverlayInfoParcel.v.g();
            LaunchData launchData = adOverlayInfoParcel.s;
            // The activity from v.g() is used only when launch data exists, asks for an activity
            // context, and that activity is non-null. Otherwise the caller's context is used.
            Context launchContext = launchData != null && launchData.preferActivityContext && activity != null ? activity : context;
            IntentLauncher launcher = AdServices.instance.launcher;
            ResultCallback callback = launchData != null ? launchData.callback : null;
            // launchData and callback are both null here when the parcel carries no launch data.
            IntentLauncher.launch(launchContext, launchData, adOverlayInfoParcel.A, callback);
        }
    }

    @Override
    public Object then(Task task) {
        // A failure is only logged under the FirebaseCrashlytics tag, and the continuation returns
        // null whether or not the task succeeded.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    @Override
    public Object get() {
        // Kind 14 supplies a fixed transport name, kind 15 the TransportConfig singleton, and any
        // other kind a new Factory(0).
        switch (kind) {
            case 14:
                return "com.google.android.datatransport.events";
            case 15:
                TransportConfig config = TransportConfig.INSTANCE;
                // A null singleton raises NullPointerException instead of returning null.
                if (config != null) {
                    return config;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                return new Factory(0);
        }
    }

    @Override
    public int checkPermission(Context context, String str) {
        // Returns the local DynamiteModule version for the module named by str.
        return DynamiteModule.getLocalVersion(context, str);
    }

    @Override
    public int checkPermissionWithFlag(Context context, String str, boolean z) {
        // Returns the remote DynamiteModule version for the module named by str.
        return DynamiteModule.getRemoteVersion(context, str);
    }

    @Override
    public PermissionState compareStatus(Context context, String str, PermissionChecker permissionChecker) {
        // Holds the type value when it is non-zero and stays 0 otherwise; it is then compared
        // against primary.
        int selection = 0;
        switch (kind) {
            case 22: {
                // The first non-zero value, type before primary, decides the outcome
                PermissionState permissionState = new PermissionState();
                // Example: type 3 stops here with secondary -1 and primary is never queried. Type
                // 0 with primary 2 gives secondary 1, and both 0 leave secondary at its
                // PermissionState default.
                if ((permissionState.type = permissionChecker.checkPermission(context, str)) != 0) {
                    permissionState.secondary = -1;
                } else if ((permissionState.primary = permissionChecker.checkPermissionWithFlag(context, str, true)) != 0) {
                    permissionState.secondary = 1;
                }
                return permissionState;
            }
            case 23: {
                // The higher value wins; a tie goes to -1
                PermissionState permissionState = new PermissionState();
                permissionState.type = permissionChecker.checkPermission(context, str);
                int primary = permissionChecker.checkPermissionWithFlag(context, str, true);
                permissionState.primary = primary;
                int type = permissionState.type;
                // Both zero yields secondary 0. Otherwise type 4 against primary 4 gives -1, and
                // type 0 against primary 2 gives 1.
                if (type == 0) {
                    if (primary == 0) {
                        permissionState.secondary = selection;
                        return permissionState;
                    }
                } else {
                    selection = type;
                }
                permissionState.secondary = selection >= primary ? -1 : 1;
                return permissionState;
            }
            default: {
                // The higher value wins; a tie goes to 1
                PermissionState permissionState = new PermissionState();
                permissionState.type = permissionChecker.checkPermission(context, str);
                int primary = permissionChecker.checkPermissionWithFlag(context, str, true);
                permissionState.primary = primary;
                int type = permissionState.type;
                // Both zero yields secondary 0. Otherwise type 4 against primary 4 gives 1, and
                // type 5 against primary 2 gives -1.
                if (type == 0) {
                    if (primary == 0) {
                        permissionState.secondary = selection;
                        return permissionState;
                    }
                } else {
                    selection = type;
                }
                permissionState.secondary = primary >= selection ? 1 : -1;
                return permissionState;
            }
        }
    }
}
