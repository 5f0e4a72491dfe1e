// Stand-in for an unserved SDK internal that R8 merged into app/compat/PermissionState.java
// (SDK code that nothing in the app calls): only the fields that PermissionState.fromSettings reads.
package settings;

public final class PermissionSettings {
    public boolean typeThree;
    public boolean typeTwo;
    public boolean typeZero;
    public int primary;
    public int secondary;
}
