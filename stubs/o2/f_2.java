// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: a consent form error (code and message).
package o2;

public class f_2 {
    public final int code;
    public final String message;

    public f_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError{code=" + code + ", message=" + message + "}";
    }
}
