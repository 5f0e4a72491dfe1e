// Stand-in for an unserved SDK internal used by SDK code inside app/compat/PermissionState.java
// (which nothing in the app calls): only the fields that PermissionState.fromSettings reads.
package settings;

public final class PermissionSettings {
    public boolean typeThree;
    public boolean typeTwo;
    public boolean typeZero;
    public int primary;
    public int secondary;
}
