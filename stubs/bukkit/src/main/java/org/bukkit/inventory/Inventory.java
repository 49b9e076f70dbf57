// Stand-in for the Bukkit API's inventory, a row of item slots.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** Puts the items into the first empty slots; answers those that found no room, by their index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    void setMaxStackSize(int size);

    InventoryHolder getHolder();

    InventoryType getType();
}
