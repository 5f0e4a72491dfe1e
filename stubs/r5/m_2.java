// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: a consent form. No consent is ever required, so it never shows anything.
package r5;

public final class m_2 {
}
