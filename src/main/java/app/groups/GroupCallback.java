package app.groups;

/**
 * Marks the activity that takes the group picked in GroupDialogFragment; ClickHandler applies the
 * pick to that activity's current entry.
 */
public interface GroupCallback extends GroupDialogHost {
}
