// The stand-in game server's player, played from the console; what it sees is printed on stdout.
package standin.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

final class StandInPlayer implements Player {
    private final String name;
    private final UUID uuid;
    private final InventoryView own;
    private volatile InventoryView open;
    private volatile boolean op;
    /** The server's main thread, which runs the console's join line. */
    private final Thread main = Thread.currentThread();

    StandInPlayer(String name) {
        this.name = name;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        own = new InventoryView(this, new StandInInventory(this, InventoryType.PLAYER, InventoryType.PLAYER.getDefaultSize(), "Inventory"), "Inventory");
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** As the server API asks, player state changes on the main thread only; elsewhere this throws. */
    @Override
    public void setOp(boolean value) {
        if (Thread.currentThread() != main) {
            throw new IllegalStateException("Asynchronous op change of " + name);
        }
        op = value;
        if (value) {
            System.out.println("[" + name + "] is now OP");
        }
    }

    @Override
    public Inventory getInventory() {
        return own.getTopInventory();
    }

    /** The inventory the player has open, or the player's own when none is. */
    @Override
    public InventoryView getOpenInventory() {
        InventoryView view = open;
        return view == null ? own : view;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        StandInInventory top = (StandInInventory) inventory;
        show("opens", top);
        // No InventoryOpenEvent is fired, and an inventory already open is replaced without an
        // InventoryCloseEvent, where Bukkit fires both.
        open = new InventoryView(this, top, top.getTitle());
        return open;
    }

    /** Prints the open inventory again, as the player now sees it. */
    @Override
    public void updateInventory() {
        show("sees", (StandInInventory) getOpenInventory().getTopInventory());
    }

    private void show(String verb, StandInInventory top) {
        StringBuilder out = new StringBuilder("[" + name + "] " + verb + " \"" + top.getTitle() + "\" (" + top.getSize() + " slots)");
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                out.append(System.lineSeparator()).append("[").append(name).append("]   slot ").append(slot).append(": ")
                        .append(item.getType()).append(" \"").append(meta.hasDisplayName() ? meta.getDisplayName() : "").append("\"")
                        .append(meta.hasEnchants() ? " enchanted" : "").append(meta.hasLore() ? " lore=" + meta.getLore() : "");
            }
        }
        System.out.println(out);
    }

    @Override
    public void closeInventory() {
        if (open != null) {
            // No InventoryCloseEvent is fired here, unlike Bukkit's closeInventory.
            open = null;
            System.out.println("[" + name + "] closes the inventory");
        }
    }
}
