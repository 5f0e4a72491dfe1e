// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: shows a consent form; as no consent is required, it is dismissed at once, on
// the main thread, with no error.
package r5;

import android.os.Handler;
import android.os.Looper;

public final class i_2 {
    public final m_2 form;

    public i_2(m_2 form) {
        this.form = form;
    }

    public void a(j_2 onDismissed, p8.c_2 onError) {
        new Handler(Looper.getMainLooper()).post(onDismissed::onFormDismissed);
    }
}
