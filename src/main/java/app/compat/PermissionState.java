package app.compat;

public final class PermissionState {
    public int primary;

    public int secondary;

    public int type;

    public PermissionState() {
        this.type = 0;
        this.primary = 0;
        this.secondary = 0;
    }

    public final boolean isTypeThree() {
        return this.type == 3;
    }

    /**
     * Takes primary before secondary, unlike the four-argument form.
     */
    public PermissionState(int type, int primary, int secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    // An order of 4 swaps which of the two values becomes primary
    public PermissionState(int type, int secondary, int primary, int order) {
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
     * The marker is ignored, and all fields stay 0.
     */
    public PermissionState(int marker) {}
}
