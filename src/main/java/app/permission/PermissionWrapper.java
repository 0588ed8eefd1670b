/*
 * Holds a single permission name; create wraps a raw string, and the class exposes nothing else.
 */
package app.permission;

public final class PermissionWrapper {
    private final PermissionName permission;

    public PermissionWrapper(PermissionName permission) {
        this.permission = permission;
    }

    public static PermissionWrapper create(String permission) {
        return new PermissionWrapper(new PermissionName(permission));
    }
}
