package app.groups;

/**
 * The host activity that GroupDialogFragment hands a picked group to: ClickHandler (mode 0) applies
 * the pick to that activity's current entry.
 */
public interface GroupCallback {
}
