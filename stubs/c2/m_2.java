// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: runs the consent updates; v is its executor, which posts to the main thread.
package c2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import java.util.concurrent.Executor;

public final class m_2 {
    public final ConsentInformation info;
    public final Object v;

    public m_2(ConsentInformation info) {
        this.info = info;
        Handler handler = new Handler(Looper.getMainLooper());
        this.v = (Executor) handler::post;
    }
}
