package app.permissions

/**
 * Told when the app holds the permissions it asked for; by default it does nothing then.
 */
open class PermissionCallback {
    open fun onPermissionsGranted() {
    }
}
