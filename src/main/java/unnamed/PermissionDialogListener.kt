package unnamed

/** The answer to the permission dialog. */
interface PermissionDialogListener {
    fun onCancel()
    fun onConfirm()
}
