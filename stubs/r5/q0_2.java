// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: a holder of one SDK part; d returns it.
package r5;

public class q0_2 {
    private final Object value;

    public q0_2(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
