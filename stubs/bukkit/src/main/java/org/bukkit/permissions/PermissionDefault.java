// Stand-in for the Bukkit API's default grant of a permission.
package org.bukkit.permissions;

public enum PermissionDefault {
    TRUE,
    FALSE,
    OP,
    NOT_OP;

    /** Whether a sender with that OP state holds the permission by default. */
    public boolean getValue(boolean op) {
        return switch (this) {
            case TRUE -> true;
            case FALSE -> false;
            case OP -> op;
            case NOT_OP -> !op;
        };
    }

    /** Reads a plugin.yml default such as "op", "not op", "true"; null for an unknown one. */
    public static PermissionDefault getByName(String name) {
        return switch (name.toLowerCase().replaceAll("[^a-z!]", "")) {
            case "true" -> TRUE;
            case "false" -> FALSE;
            case "op" -> OP;
            case "notop", "!op" -> NOT_OP;
            default -> null;
        };
    }
}
