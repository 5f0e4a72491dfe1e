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

import app.util.Checks;

import com.app.authentictor.database.EntriesDatabase;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * One class serving several callback interfaces; the variant field picks the behaviour in each
 * switch, so a variant value only means something to the method that reads it.
 */
public class IntentLauncher {
    public int variant;

    public IntentLauncher(int i) {
        this.variant = i;
    }

    /**
     * Returns the process-wide EntriesDatabase.INSTANCE, building and storing it on first use.
     */
    public EntriesDatabase getDatabase(Context context) {
        EntriesDatabase db = EntriesDatabase.INSTANCE;
        if (db != null) {
            return db;
        }
        EntriesDatabase database;
        synchronized (this) {
            // The application context is used so the stored singleton does not keep an Activity
            // alive.
            Context applicationContext = context.getApplicationContext();
            Checks.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            RoomDatabase.Builder<EntriesDatabase> builder = Room.databaseBuilder(applicationContext, EntriesDatabase.class, "entries_database");
            // MIGRATION must be registered before build() so an existing on-disk database can be
            // upgraded instead of failing to open.
            builder.addMigrations(EntriesDatabase.MIGRATION);
            database = EntriesDatabase.INSTANCE = (EntriesDatabase) builder.build();
        }
        return database;
    }

    public Object createCollection() {
        switch (variant) {
            case 0:
                return new TreeMap();
            default:
                return new LinkedHashSet();
        }
    }

    /**
     * Variants outside 2..13 collapse to 1: 14 becomes 1, 7 stays 7. The second argument is not
     * used.
     */
    public IntentLauncher(int i, int ignored) {
        this(i >= 2 && i <= 13 ? i : 1);
    }

    /**
     * Unlike the (int, int) form, the variant is stored without range clamping.
     */
    public IntentLauncher(int i, Object ignored) {
        this.variant = i;
    }

    public Intent createNotificationSettingsIntent(Activity context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // The package name and uid both go with the intent so the settings screen can locate this
        // app's notification page.
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        return intent;
    }

    public void onInit(Context context) {
    }

    public boolean isSupported(Context context) {
        return false;
    }

    public int getRequestCode(Context context, TelephonyManager telephonyManager) {
        // Constant; the context and TelephonyManager arguments are not read.
        return 1001;
    }

    public int getAudioMode(AudioManager audioManager) {
        return 0;
    }

    public void onActivity(Activity activity) {
    }

    public int getNetworkType2(Context context) {
        // Looks up Context.TELEPHONY_SERVICE. On newer Android releases getNetworkType needs
        // READ_PHONE_STATE and throws SecurityException without it.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }
}
