package permission;

/** An activity that can show PermissionDialog: it keeps the settings intent the dialog opens. */
public interface PermissionDialogHost {
}
