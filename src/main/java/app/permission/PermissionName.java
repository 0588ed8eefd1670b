/*
 * Wraps a permission name string; toString prefixes it with "Permission name: " and prints a null
 * name as "null".
 */
package app.permission;

public final class PermissionName {
    private final String name;

    public PermissionName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Permission name: " + this.name;
    }
}
