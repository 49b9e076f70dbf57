// Stand-in for the Bukkit API's enchantments.
package org.bukkit.enchantments;

public final class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment();

    private Enchantment() {
    }
}
