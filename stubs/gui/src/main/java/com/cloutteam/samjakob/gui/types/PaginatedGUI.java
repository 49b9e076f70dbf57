// Stands in for the GUI library's paginated menu: a list of buttons shown as a chest inventory (one page),
// whose clicks are routed to the clicked button's callback.
package com.cloutteam.samjakob.gui.types;

import com.cloutteam.samjakob.gui.buttons.GUIButton;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;

public class PaginatedGUI implements InventoryHolder {
    private static final int MAX_SIZE = 54;
    private final List<GUIButton> buttons = new ArrayList<>();
    private String displayName;

    public PaginatedGUI(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void addButton(GUIButton button) {
        buttons.add(button);
    }

    /** Registers the listener that routes clicks in these menus to their buttons. */
    public static void prepare(Plugin plugin) {
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onClick(InventoryClickEvent e) {
                if (!(e.getInventory().getHolder() instanceof PaginatedGUI)) {
                    return;
                }
                e.setCancelled(true);
                List<GUIButton> clicked = ((PaginatedGUI) e.getInventory().getHolder()).buttons;
                int slot = e.getRawSlot();
                if (slot >= 0 && slot < clicked.size() && clicked.get(slot).getListener() != null) {
                    clicked.get(slot).getListener().onClick(e);
                }
            }
        }, plugin);
    }

    @Override
    public Inventory getInventory() {
        if (buttons.isEmpty()) {
            throw new NoSuchElementException("The menu has no button");
        }
        // Rounds the button count up to whole rows of 9 (10 buttons give 18 slots) and stops at
        // 54, so later buttons never show and no page-turning buttons are added; the library
        // instead spreads buttons over pages.
        int size = Math.min(MAX_SIZE, (buttons.size() + 8) / 9 * 9);
        Inventory inventory = Bukkit.createInventory(this, size, displayName);
        for (int slot = 0; slot < size && slot < buttons.size(); slot++) {
            inventory.setItem(slot, buttons.get(slot).getItem());
        }
        return inventory;
    }
}
