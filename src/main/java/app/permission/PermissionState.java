/*
 * Pairs a permission name with an on/off flag. create wraps a raw string in a PermissionName
 * first, and only the flag can be read from outside.
 */
package app.permission;

public final class PermissionState {
    private final boolean enabled;
    private final PermissionName permission;

    public PermissionState(PermissionName permission, boolean enabled) {
        this.permission = permission;
        this.enabled = enabled;
    }

    public static PermissionState create(String permission, boolean enabled) {
        return new PermissionState(new PermissionName(permission), enabled);
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
