/*
 * Sets up the plug-in on the game server and opens its two menus. On enable it writes the default
 * config if none exists, registers the join and inventory listeners, prepares the paginated menus
 * and boots the timer. A command from a player opens a nine-slot menu: serverstats gives Server
 * Statistics with three buttons. Any other command gives Config Manager with one chest, named
 * after the server folder.
 */
package os.arcadiadevs.playerservers.servercore;

import com.cloutteam.samjakob.gui.types.PaginatedGUI;
import com.cryptomorin.xseries.XMaterial;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import os.arcadiadevs.playerservers.servercore.events.InventoryEvent;
import os.arcadiadevs.playerservers.servercore.events.JoinEvent;
import os.arcadiadevs.playerservers.servercore.utils.ColorUtils;
import os.arcadiadevs.playerservers.servercore.utils.FormattingUtils;
import os.arcadiadevs.playerservers.servercore.utils.TimerUtils;

/**
 * @apiNote Main class: registers the listeners, starts the idle timer and opens the menus.
 */
public class ServerCore extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(new JoinEvent(this), this);
        Bukkit.getPluginManager().registerEvents(new InventoryEvent(this), this);
        PaginatedGUI.prepare(this);
        new TimerUtils(this).onBoot();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get false, which makes Bukkit print the command's
        // usage.
        if (!(sender instanceof Player)) {
            return false;
        }
        ColorUtils c = new ColorUtils();
        Inventory i;
        if (command.getName().equalsIgnoreCase("serverstats")) {
            i = Bukkit.createInventory((Player) sender, 9, ChatColor.BLACK + "Server Statistics");
            // addItem fills the first free slots in order, so these buttons land in slots 0, 1 and
            // 2.
            i.addItem(item(XMaterial.EMERALD_BLOCK, c.translate("&cPlugin Manager"), null),
                    item(XMaterial.PAPER, c.translate("&cSet MOTD"), null),
                    item(XMaterial.PAPER, c.translate("&cSet Max Players"), null));
        } else {
            // The server folder, where server.properties is: two levels above the data folder.
            File server = getDataFolder().getAbsoluteFile().getParentFile().getParentFile();
            i = Bukkit.createInventory((Player) sender, 9, c.translate("&0Config Manager"));
            // The lore is the server path cut into 50-character lines by FormattingUtils.location.
            i.addItem(item(XMaterial.CHEST, server.getName(), new FormattingUtils(this).location(server.getPath())));
        }
        ((Player) sender).openInventory(i);
        return true;
    }

    /**
     * Builds a named item; a null lore leaves the item with no lore lines.
     */
    private static ItemStack item(XMaterial material, String name, List<String> lore) {
        ItemStack is = new ItemStack(material.parseMaterial());
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(name);
        if (lore != null) {
            im.setLore(lore);
        }
        is.setItemMeta(im);
        return is;
    }
}
