/*
 * Supplies values on demand as Function0 constants, with kind choosing what invoke returns. NONE,
 * EMPTY and IDLE return Unit, which lets NONE serve as a no-op callback, as in
 * ConsentManager.canShowAds. LANGUAGE_MAP maps radio button ids to language codes.
 * SUBSCRIBE_SCREEN picks a subscription activity class from remote config, and SUBSCRIBE_VERSION
 * returns a remote config number.
 */
package app.ads;

import android.util.SparseArray;

import app.config.ConfigManager;
import app.sharing.RemoteConfigFlags;
import com.app.authentictor.subscribe.SubscribeActivity;
import com.app.authentictor.subscribe._new.SubscribeNewActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import otp.authenticator.app.authentication.password.R;

public final class SettingsProvider extends Lambda implements Function0 {
    public static final SettingsProvider NONE = new SettingsProvider(0);
    public static final SettingsProvider LANGUAGE_MAP = new SettingsProvider(1);
    public static final SettingsProvider EMPTY = new SettingsProvider(2);
    public static final SettingsProvider IDLE = new SettingsProvider(3);
    public static final SettingsProvider SUBSCRIBE_SCREEN = new SettingsProvider(4);
    public static final SettingsProvider SUBSCRIBE_VERSION = new SettingsProvider(5);

    public final int kind;

    @Override
    public final Object invoke() {
        Object result = Unit.INSTANCE;
        // Kinds 0, 2 and 3 return Unit; kind 5 and any kind above it fall to the default branch.
        switch (this.kind) {
            case 0:
                return result;

            case 1:
                // A new SparseArray is built on every call, so a caller can change the returned
                // map without affecting others.
                final SparseArray sparseArray = new SparseArray();
                sparseArray.put(R.id.rb_default, "");
                sparseArray.put(R.id.rb_en, "en");
                sparseArray.put(R.id.rb_es, "es");
                sparseArray.put(R.id.rb_pt, "pt");
                sparseArray.put(R.id.rb_de, "de");
                sparseArray.put(R.id.rb_fr, "fr");
                sparseArray.put(R.id.rb_ar, "ar");
                sparseArray.put(R.id.rb_it, "it");
                sparseArray.put(R.id.rb_in, "in");
                sparseArray.put(R.id.rb_ko, "ko");
                sparseArray.put(R.id.rb_ja, "ja");
                sparseArray.put(R.id.rb_ru, "ru");
                sparseArray.put(R.id.rb_tr, "tr");
                sparseArray.put(R.id.rb_zh, "zh");
                return sparseArray;

            case 2:
            case 3:
                break;

            case 4:
                // A subscribe page version of 0 selects SubscribeActivity; any other value selects
                // SubscribeNewActivity.
                if (((Number) RemoteConfigFlags.subscribePageVersion.getValue()).longValue() == 0L) {
                    result = SubscribeActivity.class;
                    break;
                }
                result = SubscribeNewActivity.class;
                break;

            default:
                // Returns the boxed remote config value itself rather than Unit.
                return ConfigManager.getLong("subscribe_version");
        }
        return result;
    }

    public SettingsProvider(final int kind) {
        super(0);
        this.kind = kind;
    }
}
