// Stands in for the AnvilGUI library: an anvil inventory whose result slot hands the typed name to a
// callback, which answers by closing the anvil or by showing a text in its input slot.
package net.wesjd.anvilgui;

import java.util.function.BiFunction;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public final class AnvilGUI {
    private static final int INPUT = 0;
    private static final int RESULT = 2;

    private AnvilGUI() {
    }

    public static final class Builder {
        private ItemStack item;
        private Plugin plugin;
        private String title = "Repair & Name";
        private String text;
        private BiFunction<Player, String, Response> onComplete;

        public Builder item(ItemStack item) {
            this.item = item;
            return this;
        }

        public Builder plugin(Plugin plugin) {
            this.plugin = plugin;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder onComplete(BiFunction<Player, String, Response> onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public void open(Player player) {
            Inventory anvil = Bukkit.createInventory(player, InventoryType.ANVIL, title);
            anvil.setItem(INPUT, named(item, text));
            // The listener is never unregistered, so it keeps handling clicks after the anvil
            // closes, whereas the library removes its listeners once the anvil is closed.
            Bukkit.getPluginManager().registerEvents(new Listener() {
                @EventHandler
                public void onClick(InventoryClickEvent e) {
                    if (e.getInventory() != anvil || e.getRawSlot() != RESULT) {
                        return;
                    }
                    e.setCancelled(true);
                    ItemStack result = anvil.getItem(RESULT);
                    if (result == null) {
                        return;
                    }
                    Response response = onComplete.apply(player, result.getItemMeta().getDisplayName());
                    if (response.text == null) {
                        player.closeInventory();
                    } else {
                        anvil.setItem(INPUT, named(anvil.getItem(INPUT), response.text));
                        player.updateInventory();
                    }
                }
            }, plugin);
            player.openInventory(anvil);
        }

        private static ItemStack named(ItemStack item, String name) {
            ItemStack copy = new ItemStack(item);
            ItemMeta meta = copy.getItemMeta();
            meta.setDisplayName(name);
            copy.setItemMeta(meta);
            return copy;
        }
    }

    public static final class Response {
        private final String text;

        private Response(String text) {
            this.text = text;
        }

        public static Response close() {
            return new Response(null);
        }

        public static Response text(String text) {
            return new Response(text);
        }
    }
}
