/*
 * Holds a permission type code together with two integer values. The values are set directly or
 * built from a settings object whose flags are checked in a fixed priority. A four-argument
 * constructor can swap the two values when asked.
 */
package app.compat;

import settings.PermissionSettings;

public final class PermissionState {
    public int primary;

    public int secondary;

    public int type;

    public PermissionState() {
        this.type = 0;
        this.primary = 0;
        this.secondary = 0;
    }

    /**
     * Flags are tested in the order typeThree, typeTwo, typeZero. The first one set wins and both
     * values are zero. If none is set, type 1 copies both values from the settings.
     */
    public static PermissionState fromSettings(PermissionSettings settings) {
        if (settings.typeThree) {
            return new PermissionState(3, 0, 0, 3);
        }
        if (settings.typeTwo) {
            return new PermissionState(2, 0, 0, 3);
        }
        if (settings.typeZero) {
            return new PermissionState(0, 0, 0, 3);
        }
        // Order 3 means no swap, so primary ends up equal to settings.primary even though it is
        // passed in the secondary slot.
        return new PermissionState(1, settings.secondary, settings.primary, 3);
    }

    public final boolean isTypeThree() {
        return this.type == 3;
    }

    public PermissionState(int type, int primary, int secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    // An order of 4 swaps which of the two values becomes primary
    public PermissionState(int type, int secondary, int primary, int order) {
        // Any order other than 4, such as the 3 passed by fromSettings, keeps each argument in its
        // named field.
        if (order != 4) {
            this.type = type;
            this.secondary = secondary;
            this.primary = primary;
            return;
        }
        this.type = type;
        this.primary = secondary;
        this.secondary = primary;
    }

    /**
     * All three fields keep Java's default of zero, and the marker argument is not stored.
     */
    public PermissionState(int marker) {}
}
