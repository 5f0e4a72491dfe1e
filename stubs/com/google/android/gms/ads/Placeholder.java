// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the blank placeholder that every
// stand-in ad shows, a solid grey block with a word on it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class Placeholder {
    private Placeholder() {
    }

    static TextView view(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        view.setTextColor(Color.rgb(0x42, 0x42, 0x42));
        return view;
    }
}
