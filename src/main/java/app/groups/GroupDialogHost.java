package app.groups;

/**
 * The host activity that GroupDialogFragment hands a picked group to (ClickHandler mode 0); every
 * GroupCallback is one.
 */
public interface GroupDialogHost {
}
