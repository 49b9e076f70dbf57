// Stands in for the GUI library's button click callback.
package com.cloutteam.samjakob.gui.buttons;

import org.bukkit.event.inventory.InventoryClickEvent;

@FunctionalInterface
public interface ButtonListener {
    void onClick(InventoryClickEvent event);
}
