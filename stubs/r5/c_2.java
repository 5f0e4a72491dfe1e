// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the SDK's component of one app; h holds its consent information, e its
// consent form loader.
package r5;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class c_2 {
    private static c_2 instance;

    public final q0_2 h;
    public final q0_2 e;

    private c_2() {
        h = new q0_2(new ConsentInformation());
        e = new q0_2(new l_2(this));
    }

    public static synchronized c_2 a(Context context) {
        if (instance == null) instance = new c_2();
        return instance;
    }
}
