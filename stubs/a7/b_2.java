// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the consent request parameters and their builder; a is the under-age tag.
package a7;

public final class b_2 {
    public boolean a;

    public b_2() {
    }

    public b_2(b_2 builder) {
        this.a = builder.a;
    }
}
