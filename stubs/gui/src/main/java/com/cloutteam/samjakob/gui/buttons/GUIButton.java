// Stands in for the GUI library's button: an item shown in a menu, with the callback run when it is clicked.
package com.cloutteam.samjakob.gui.buttons;

import org.bukkit.inventory.ItemStack;

public class GUIButton {
    private final ItemStack item;
    private ButtonListener listener;

    public GUIButton(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public ButtonListener getListener() {
        return listener;
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }
}
