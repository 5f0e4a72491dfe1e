/*
 * Bundles several unrelated helpers behind one class, and the integer variant picks how some of
 * its interface methods behave. The static path turns launch data into an Intent. handleOpenGmsg
 * either takes the supplied intent or builds a VIEW intent from the URL, MIME type, package,
 * component and flags. startIntent then hands it to the shared browser launcher and reports the
 * outcome to the optional callbacks. selectModule chooses between local and remote module
 * versions, getDatabase lazily builds one shared Room database, and createCollection and get
 * return objects picked by variant.
 */
package app.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;
import app.util.Checks;
import app.util.ValueSupplier;

import com.app.authentictor.database.EntriesDatabase;
import com.google.android.gms.internal.ads.cf;

import adconfig.AdsConfig;
import adcore.AdServices;
import adutil.Logger2;
import com.google.android.gms.common.internal.Preconditions;
import androidx.room.RoomDatabase;
import defaults.Defaults;
import executor.ExecutorHolder;
import factory.Factory;
import overlay.LaunchCallback;
import overlay.LaunchData;
import overlay.ResultCallback;
import runtime.ConfigSupplier;
import runtime.MainHandler;
import service.ServiceProvider;
import androidx.room.Room;

import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class IntentLauncher implements ServiceProvider, DynamiteModule.VersionPolicy, ConfigSupplier, ValueSupplier {
    /**
     * Set at construction and read by selectModule, createCollection and get; a value a switch
     * does not list takes that switch's default branch.
     */
    public int variant;

    public IntentLauncher(int variant) {
        this.variant = variant;
    }

    /**
     * Returns whether the launch counts as a success. With viaBrowser, only the intent's data URI
     * goes to openUrl, whose code is passed to onResult, and only a code of 5 returns true.
     * Otherwise the whole intent is launched and onStatus reports true or false. launchCallback
     * fires only after the launch call returns without throwing.
     */
    public static final boolean startIntent(Context context, Intent intent, LaunchCallback launchCallback, ResultCallback resultCallback, boolean viaBrowser) {
        int resultCode;
        if (viaBrowser) {
            Uri data = intent.getData();
            try {
                resultCode = AdServices.instance.browserLauncher.openUrl(context, data);
                if (launchCallback != null) {
                    launchCallback.onLaunched();
                }
            } catch (ActivityNotFoundException e) {
                Logger2.error(e.getMessage());
                // A missing handler still reaches onResult, as code 6, so the caller hears about
                // the failure instead of getting no result.
                resultCode = 6;
            }
            if (resultCallback != null) {
                resultCallback.onResult(resultCode);
            }
            return resultCode == 5;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("Launching an intent: ");
            sb.append(intent.toURI());
            Logger2.info(sb.toString());
            AdServices.instance.browserLauncher.launch(context, intent);
            if (launchCallback != null) {
                launchCallback.onLaunched();
            }
            if (resultCallback != null) {
                resultCallback.onStatus(true);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.error(e.getMessage());
            if (resultCallback != null) {
                resultCallback.onStatus(false);
            }
            return false;
        }
    }

    /**
     * Logs and returns false when launchData is null, when it has neither an intent nor a URL, or
     * when the component string has no slash. A ready intent in launchData is launched as given.
     * Otherwise the fields are applied to a fresh VIEW intent before startIntent. viaBrowser is
     * passed through unchanged on both paths.
     */
    public static final boolean handleOpenGmsg(Context context, LaunchData launchData, LaunchCallback launchCallback, ResultCallback resultCallback) {
        String message;
        if (launchData == null) {
            message = "No intent data for launcher overlay.";
        } else {
            cf.a(context);
            boolean viaBrowser = launchData.viaBrowser;
            Intent intent = launchData.intent;
            if (intent != null) {
                return startIntent(context, intent, launchCallback, resultCallback, viaBrowser);
            }
            Intent viewIntent = new Intent();
            String url = launchData.url;
            boolean isEmpty = TextUtils.isEmpty(url);
            // Holds the parsed flags; it stays 0 when flags is empty or not a number, and
            // addFlags(0) then adds nothing.
            int i = 0;
            if (!isEmpty) {
                String mimeType = launchData.mimeType;
                // setData alone leaves the type unset; setDataAndType keeps the MIME type together
                // with the URI.
                if (TextUtils.isEmpty(mimeType)) {
                    viewIntent.setData(Uri.parse(url));
                } else {
                    viewIntent.setDataAndType(Uri.parse(url), mimeType);
                }
                viewIntent.setAction("android.intent.action.VIEW");
                String packageName = launchData.packageName;
                if (!TextUtils.isEmpty(packageName)) {
                    viewIntent.setPackage(packageName);
                }
                String component = launchData.component;
                if (!TextUtils.isEmpty(component)) {
                    // Limit 2 splits only at the first slash, so "pkg/cls/x" gives package "pkg"
                    // and class "cls/x", while a string with no slash gives one element and aborts
                    // the launch.
                    String[] split = component.split("/", 2);
                    if (split.length < 2) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Could not parse component name from open GMSG: ");
                        sb.append(component);
                        Logger2.error(sb.toString());
                        return false;
                    }
                    viewIntent.setClassName(split[0], split[1]);
                }
                String flags = launchData.flags;
                if (!TextUtils.isEmpty(flags)) {
                    try {
                        // flags must be a decimal string: "12" adds the bits 4 and 8, while "0x10"
                        // throws, is logged and leaves i at 0.
                        i = Integer.parseInt(flags);
                    } catch (NumberFormatException e) {
                        Logger2.error("Could not parse intent flags.");
                    }
                    viewIntent.addFlags(i);
                }
                AdsConfig config = AdsConfig.instance;
                // The first config flag wins: when it is set the intent gets
                // FLAG_ACTIVITY_NEW_TASK and the custom-tabs opt-out extra, and the second flag is
                // not read. When only the second is set, launchInApp is called with the intent and
                // startIntent still runs afterwards.
                if (((Boolean) config.flags.getFlag(cf.Q3)).booleanValue()) {
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    viewIntent.putExtra("android.support.customtabs.extra.user_opt_out", true);
                } else if (((Boolean) config.flags.getFlag(cf.P3)).booleanValue()) {
                    AdServices.instance.browserLauncher.launchInApp(context, viewIntent);
                }
                return startIntent(context, viewIntent, launchCallback, resultCallback, viaBrowser);
            }
            message = "Open GMSG did not contain a URL.";
        }
        Logger2.error(message);
        return false;
    }

    /** The name that the ad overlay opener (app/files/ui/OtpScanHelper.java) calls handleOpenGmsg by. */
    public static final boolean launch(Context context, LaunchData launchData, LaunchCallback launchCallback, ResultCallback resultCallback) {
        return handleOpenGmsg(context, launchData, launchCallback, resultCallback);
    }

    @Override
    public SelectionResult selectModule(Context context, String moduleId, IVersions versions) throws DynamiteModule.LoadingException {
        // i is both the default selection 0 (neither version) and, in the last two cases, the
        // local version being compared.
        int i = 0;
        switch (variant) {
            case 22: {
                SelectionResult result = new SelectionResult();
                // Remote is asked first, with true. Local is queried only when remote is 0, so any
                // non-zero remote version wins and localVersion stays unset. When both are 0 the
                // selection is left as created.
                if ((result.remoteVersion = versions.zzb(context, moduleId, true)) != 0) {
                    result.selection = 1;
                } else if ((result.localVersion = versions.zza(context, moduleId)) != 0) {
                    result.selection = -1;
                }
                return result;
            }
            case 23: {
                SelectionResult result = new SelectionResult();
                // Only the remote version is consulted, with false. The selection is 1 when it is
                // non-zero and 0 otherwise, and localVersion is never set.
                result.selection = (result.remoteVersion = versions.zzb(context, moduleId, false)) != 0 ? 1 : i;
                return result;
            }
            case 24: {
                SelectionResult result = new SelectionResult();
                int remote;
                // The boolean passed to zzb (the remote version) is true only when no local version
                // exists.
                if ((result.localVersion = versions.zza(context, moduleId)) != 0) {
                    remote = versions.zzb(context, moduleId, false);
                } else {
                    remote = versions.zzb(context, moduleId, true);
                }
                result.remoteVersion = remote;
                int local = result.localVersion;
                // For example, local 3 and remote 3 sets i to 3, and 3 >= 3 selects -1; local 0
                // and remote 2 leaves i at 0, and 0 < 2 selects 1.
                if (local == 0) {
                    if (remote == 0) {
                        result.selection = i;
                        return result;
                    }
                } else {
                    i = local;
                }
                // 1 selects the remote value, -1 the local one; ties go to local
                if (i >= remote) {
                    i = -1;
                } else {
                    i = 1;
                }
                result.selection = i;
                return result;
            }
            default: {
                SelectionResult result = new SelectionResult();
                int remote;
                if ((result.localVersion = versions.zza(context, moduleId)) != 0) {
                    remote = versions.zzb(context, moduleId, false);
                } else {
                    remote = versions.zzb(context, moduleId, true);
                }
                result.remoteVersion = remote;
                int local = result.localVersion;
                // Same queries as case 24, differing only on a tie: local 3 and remote 3 selects 1
                // here, while local 4 and remote 2 selects -1.
                if (local == 0) {
                    if (remote == 0) {
                        result.selection = i;
                        return result;
                    }
                } else {
                    i = local;
                }
                // 1 selects the remote value, -1 the local one; ties go to remote
                if (remote >= i) {
                    i = 1;
                } else {
                    i = -1;
                }
                result.selection = i;
                return result;
            }
        }
    }

    /**
     * Double-checked lazy singleton. The unlocked read returns an existing database at once. The
     * second check inside the lock stops two threads that both saw null from each building a
     * database. The builder is given the application context, not the passed context, and
     * registers MIGRATION before build.
     */
    public EntriesDatabase getDatabase(Context context) {
        EntriesDatabase db = EntriesDatabase.INSTANCE;
        if (db != null) {
            return db;
        }
        EntriesDatabase database;
        synchronized (EntriesDatabase.class) {
            if (EntriesDatabase.INSTANCE != null) {
                return EntriesDatabase.INSTANCE;
            }
            Context applicationContext = context.getApplicationContext();
            Checks.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            RoomDatabase.Builder<EntriesDatabase> builder = Room.databaseBuilder(applicationContext, EntriesDatabase.class, "entries_database");
            builder.addMigrations(EntriesDatabase.MIGRATION);
            // Publishing to INSTANCE inside the lock lets every later call take the unlocked fast
            // path.
            database = EntriesDatabase.INSTANCE = (EntriesDatabase) builder.build();
        }
        return database;
    }

    /** The name that DatabaseHolder.getDao calls getDatabase by. */
    public EntriesDatabase getInstance(Context context) {
        return getDatabase(context);
    }

    @Override
    public Object createCollection() {
        // Variant 0 gives a new empty TreeMap, any other value a new empty LinkedHashSet, so
        // callers must cast the result to the type their variant yields.
        switch (variant) {
            case 0:
                return new TreeMap();
            default:
                return new LinkedHashSet();
        }
    }

    @Override
    public Object get() {
        // Variant 14 gives a new holder around a new single-thread executor on each call, 15 the
        // shared Defaults.INSTANCE, and any other value a new Factory(1).
        switch (variant) {
            case 14:
                return new ExecutorHolder(1, Executors.newSingleThreadExecutor());
            case 15:
                return Defaults.INSTANCE;
            default:
                return new Factory(1);
        }
    }

    public IntentLauncher(int variant, int ignored) {
        // Values 2 through 13 are kept and all others become 1. For example, 14 maps to 1, so an
        // instance built here never reaches the 14 or 15 branches of get, variant 0 in
        // createCollection, or cases 22 to 24 in selectModule.
        this(variant >= 2 && variant <= 13 ? variant : 1);
    }

    public IntentLauncher(int variant, Object ignored) {
        // Stores variant exactly as given, unlike the (int, int) constructor, which clamps it.
        this.variant = variant;
    }

    @Override
    public Handler getHandler() {
        // Fails in Preconditions.checkNotNull instead of returning null when MainHandler.handler
        // has not been set.
        Handler handler = MainHandler.handler;
        Preconditions.checkNotNull(handler);
        return handler;
    }

    public Intent createNotificationSettingsIntent(Activity context) {
        // Only builds the intent; the caller must start it, from the same Activity whose package
        // name and uid are put into the extras.
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        return intent;
    }

    /**
     * onInit, isSupported, getRequestCode, getAudioMode and onActivity ignore their arguments and
     * give fixed results: nothing, false, 1001, 0 and nothing.
     */
    public void onInit(Context context) {
    }

    public boolean isSupported(Context context) {
        return false;
    }

    public int getRequestCode(Context context, TelephonyManager telephonyManager) {
        return 1001;
    }

    public int getAudioMode(AudioManager audioManager) {
        return 0;
    }

    public void onActivity(Activity activity) {
    }

    public int getNetworkType(Context context) {
        // Looks up the telephony service by name on every call instead of keeping it.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }
}
