/*
 * Screen base that opens the PIN screen in mode 2 when the app comes back to the foreground and a
 * lock is due. Otherwise it behaves like BaseLockActivity.
 */
package app.lock.ui;

import android.content.Intent;

import com.app.authentictor.pin.PinActivity;

import app.subscribe.SubscriptionManager;
import prefs.Prefs;

import java.util.concurrent.TimeUnit;

public abstract class PinGateActivity extends BaseLockActivity {
    @Override
    public void onStart() {
        // This runs before super.onStart increments startedCount, so 0 means no app screen is
        // started. The PIN screen opens if the user is subscribed, a PIN is set, and more than 30
        // s have passed since lastStopTime. Because lastStopTime starts at 0, the very first start
        // also qualifies.
        if (SubscriptionManager.isSubscribed && startedCount == 0 && lastStopTime + TimeUnit.SECONDS.toMillis(30) < System.currentTimeMillis() && Prefs.getPin().length() > 0) {
            Intent intent = new Intent(this, PinActivity.class);
            intent.putExtra("KEY_MODE", 2);
            startActivity(intent);
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
