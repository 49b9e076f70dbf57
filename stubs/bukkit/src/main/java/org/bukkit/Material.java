// Stand-in for the Bukkit API's item and block types.
package org.bukkit;

public enum Material {
    BOOK,
    CHEST,
    EMERALD_BLOCK,
    PAPER,
    REDSTONE_BLOCK,
    WRITABLE_BOOK;

    /** Answers the material of that exact name, or null when there is none. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
