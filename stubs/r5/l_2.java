// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the consent form loader: b the form it can build, a the form presenter.
package r5;

import java.util.concurrent.atomic.AtomicReference;

public final class l_2 {
    public final AtomicReference<m_2> b = new AtomicReference<>(new m_2());
    public final q0_2 a;

    l_2(c_2 component) {
        a = new q0_2(new j_2(component));
    }
}
