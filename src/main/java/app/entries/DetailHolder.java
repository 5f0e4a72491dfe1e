/*
 * Holds the views of one account row so that binding does not search the layout again. Each
 * reference is looked up once, when the holder is built. The timer ring and the refresh view both
 * live in the row.
 */
package app.entries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.authentictor.view.OTPTimerView;

import otp.authenticator.app.authentication.password.R;

/**
 * One account row of item_entry: issuer icon and texts, the current code, the countdown ring or
 * the refresh button, the "more" button and the card edges.
 */
public final class DetailHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView issuer;
    public final TextView label;
    public final TextView code;
    public final OTPTimerView timer;
    public final View refresh;
    public final View more;
    public final View top;
    public final View bottom;

    public DetailHolder(View view) {
        // A view id that is missing from the inflated layout leaves its field null.
        super(view);
        icon = view.findViewById(R.id.icon);
        issuer = view.findViewById(R.id.issuer);
        label = view.findViewById(R.id.label);
        code = view.findViewById(R.id.otp);
        timer = view.findViewById(R.id.timer);
        refresh = view.findViewById(R.id.refresh);
        more = view.findViewById(R.id.more);
        top = view.findViewById(R.id.top);
        bottom = view.findViewById(R.id.bottom);
    }
}
