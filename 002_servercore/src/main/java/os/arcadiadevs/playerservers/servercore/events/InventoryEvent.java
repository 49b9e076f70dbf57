/*
 * Builds and handles the clickable menus of a server-management interface: a statistics menu that
 * opens a plugin installer and anvil prompts for MOTD and max players, and a config browser that
 * lists the server's files and pastes them to, or restores them from, a paste service. One click
 * handler tells the menus apart by view title, then by the clicked item's display name or
 * material. Slow work such as file listing, copying and network posting runs in asynchronous
 * tasks, and the results come back to the main thread through scheduler tasks before any inventory
 * is opened. Menu items carry their state with them: enabled plugins are marked in the
 * `PluginsEnabled` config list, and a file's path is stored in the lore of its item.
 */
package os.arcadiadevs.playerservers.servercore.events;

import com.cloutteam.samjakob.gui.buttons.GUIButton;
import com.cloutteam.samjakob.gui.types.PaginatedGUI;
import com.cryptomorin.xseries.XMaterial;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.UnknownDependencyException;
import org.bukkit.scheduler.BukkitRunnable;

import os.arcadiadevs.playerservers.servercore.utils.ColorUtils;
import os.arcadiadevs.playerservers.servercore.utils.FileUtils;
import os.arcadiadevs.playerservers.servercore.utils.FormattingUtils;
import os.arcadiadevs.playerservers.servercore.utils.Hastebin;
import os.arcadiadevs.playerservers.servercore.utils.Numbers;

/**
 * Registered as a Bukkit listener; all behaviour hangs off the single click handler, and the
 * helper below guards file paths built from item names.
 */
public class InventoryEvent implements Listener {
    /**
     * Plugin instance shared by every task: it supplies the scheduler owner, the config
     * (`PluginsEnabled`, `MaxPlugins`, `MaxPlayers`, `DisabledAccess`) and the data folder from
     * which all plugin paths are derived.
     */
    private final Plugin SC;

    public InventoryEvent(Plugin sc) {
        this.SC = sc;
    }

    /**
     * True only when target lies strictly below base after both are made canonical, so ".."
     * segments and symlinks are resolved before the comparison. For example, with base
     * /srv/plugins, the target /srv/plugins/../x resolves to /srv/x and gives false, and base
     * itself also gives false because of the equality check.
     */
    private static boolean isInside(File base, File target) throws IOException {
        Path basePath = base.getCanonicalFile().toPath();
        Path targetPath = target.getCanonicalFile().toPath();
        return !targetPath.equals(basePath) && targetPath.startsWith(basePath);
    }


    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        ColorUtils c = new ColorUtils();
        Player p = (Player) e.getWhoClicked();
        // Cancelling clicks in all three managed menus stops players from taking the display items
        // out; button actions below still run, because they only read the clicked item.
        if(e.getView().getTitle().equalsIgnoreCase(ChatColor.BLACK + "Server Statistics") || e.getView().getTitle().equalsIgnoreCase(c.translate("&0Plugin Manager")) || e.getView().getTitle().equalsIgnoreCase(c.translate("&0Config Manager"))) {
            e.setCancelled(true);
        }
        if(e.getCurrentItem() != null){
            // The statistics-menu actions need a display name to match against, so items without
            // meta or a name fall through and do nothing.
            if(e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getDisplayName() != null && e.getView().getTitle().equalsIgnoreCase(ChatColor.BLACK + "Server Statistics")){
                if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(c.translate("&cPlugin Manager"))){
                    PaginatedGUI gui = new PaginatedGUI(c.translate("&0Plugin Manager"));
                    gui.setDisplayName(c.translate("&0Plugin Manager"));
                    // Listing the plugin folder and building the buttons happen off the main
                    // thread; the finished GUI is opened later through a synchronous task.
                    Bukkit.getScheduler().runTaskAsynchronously(SC, ()->{
                        FormattingUtils fu = new FormattingUtils(SC);

                        // The source folder is resolved four parent directories above this
                        // plugin's data folder, so it sits outside the server's own plugins
                        // directory.
                        String PATH = SC.getDataFolder().getAbsoluteFile().getParentFile().getParentFile().getParentFile().getParentFile().getAbsolutePath() + File.separatorChar + "plugins-to-be-added-ingame";

                        File folder = new File(PATH);
                        // The listFiles check covers I/O errors; a missing folder or an unreadable
                        // one both lead to the #IG01 message in the else branch.
                        if(folder.isDirectory() && folder.listFiles() != null){
                            for(File plugin : folder.listFiles()){
                                Bukkit.getLogger().info(plugin.getPath());
                                ItemStack is;
                                boolean enabled;
                                // A file counts as installed when FormattingUtils.listContains
                                // finds its name in the `PluginsEnabled` list; installed files
                                // become enchanted emerald blocks with a description lore, and the
                                // others become plain redstone blocks.
                                if(fu.listContains(SC.getConfig().getStringList("PluginsEnabled"), plugin.getName())) {
                                    is = new ItemStack(XMaterial.EMERALD_BLOCK.parseMaterial());
                                    ItemMeta im = is.getItemMeta();
                                    im.addEnchant(Enchantment.DURABILITY, 1, true);
                                    im.setDisplayName(plugin.getName());
                                    im.setLore(fu.getDescription(plugin.getName()));
                                    is.setItemMeta(im);
                                    enabled=true;
                                } else{
                                    is = new ItemStack(XMaterial.REDSTONE_BLOCK.parseMaterial());
                                    ItemMeta im = is.getItemMeta();
                                    im.setDisplayName(plugin.getName());
                                    is.setItemMeta(im);
                                    enabled=false;
                                }
                                GUIButton button = new GUIButton(is);
                                if(enabled){
                                    // Clicking an installed plugin disables it, deletes its copy
                                    // from the plugins folder, and removes its entries from
                                    // `PluginsEnabled`.
                                    button.setListener((InventoryClickEvent event) -> {
                                            try {
                                                // The live plugins folder is the direct parent of
                                                // this plugin's data folder.
                                                String PLUGINSPATH = SC.getDataFolder().getAbsoluteFile().getParentFile().getAbsolutePath();
                                                List<String> current = SC.getConfig().getStringList("PluginsEnabled");
                                                p.sendMessage(event.getCurrentItem().getItemMeta().getDisplayName());
                                                File target = new File(PLUGINSPATH + File.separatorChar + event.getCurrentItem().getItemMeta().getDisplayName());
                                                // The item name comes from a file name, so it is
                                                // checked to resolve strictly inside the plugins
                                                // folder before anything is deleted.
                                                if (!isInside(new File(PLUGINSPATH), target)) {
                                                    throw new IOException("Plugin path is outside of the plugins folder: " + target.getPath());
                                                }
                                                // The display name is a file name, not a plugin
                                                // name, so findRealName maps it through the stored
                                                // list to the name the plugin manager knows.
                                                Plugin pl = Bukkit.getPluginManager().getPlugin(fu.findRealName(current, event.getCurrentItem().getItemMeta().getDisplayName()));
                                                Bukkit.getPluginManager().disablePlugin(pl);
                                                // The process is started but not waited on, so the
                                                // removal runs alongside the rest of this handler.
                                                Runtime.getRuntime().exec(new String[]{"rm", "-r", target.getPath()});
                                                p.sendMessage(c.translate("&9PluginManager> &7Successfully disabled &a" + pl.getName() + "&7. &cTHE PLUGIN WILL BE REMOVED ONCE THE SERVER RESTARTS. YOU SHOULD RESTART THE SERVER NOW TO AVOID SIDE-EFFECTS"));
                                                // Every stored entry that contains the display name,
                                                // ignoring case, is removed; an entry such as
                                                // "foo.jar;Foo;desc" goes when "Foo.jar" is clicked.
                                                current.removeIf(el -> el.toLowerCase().contains(event.getCurrentItem().getItemMeta().getDisplayName().toLowerCase()));
                                                SC.getConfig().set("PluginsEnabled", current);
                                                SC.saveConfig();
                                                event.setCancelled(true);
                                                p.closeInventory();
                                            } catch (IOException ex) {
                                                p.sendMessage(c.translate("&9Error> &7Oops, it looks like that plugin could not be loaded! The error exception has been printed to the console, please ask an administrator to take a look."));
                                                ex.printStackTrace();
                                            }

                                    });
                                } else {
                                    // Clicking an uninstalled plugin copies it into the plugins
                                    // folder and then, after a delay, loads and enables it.
                                    button.setListener((InventoryClickEvent event) -> {
                                                // The count covers every loaded plugin; with
                                                // `MaxPlugins` at 5, six loaded plugins block the
                                                // install and the message reports 5.
                                                if(Bukkit.getPluginManager().getPlugins().length > SC.getConfig().getInt("MaxPlugins")){
                                                    p.sendMessage(c.translate("&9Error> &7You can have a max of &e" + (Bukkit.getPluginManager().getPlugins().length-1) + "&7 plugins."));
                                                    event.setCancelled(true);
                                                    e.setCancelled(true);
                                                    p.closeInventory();
                                                    return;
                                                }
                                                // Only the first space-separated word of the item
                                                // name is used to find the source file.
                                                String displayName = event.getCurrentItem().getItemMeta().getDisplayName().split(" ")[0];
                                                String sourcePath = SC.getDataFolder().getAbsoluteFile().getParentFile().getParentFile().getParentFile().getParentFile().getAbsolutePath() + File.separatorChar + "plugins-to-be-added-ingame" + File.separatorChar + displayName;
                                                String PLUGINSPATH = SC.getDataFolder().getAbsoluteFile().getParentFile().getAbsolutePath();
                                                File f = new File(PLUGINSPATH + File.separatorChar + event.getCurrentItem().getItemMeta().getDisplayName());
                                                try {
                                                    // The source must resolve strictly inside the
                                                    // to-be-added folder; a name of "..", for example,
                                                    // resolves to that folder's parent and is rejected.
                                                    if (!isInside(new File(PATH), new File(sourcePath))) {
                                                        throw new IOException("Plugin path is outside of the plugins folder: " + sourcePath);
                                                    }
                                                    // waitFor blocks until the copy finishes, so the
                                                    // file is in place before the load is scheduled.
                                                    Runtime.getRuntime().exec(new String[]{"cp", "-r", sourcePath, PLUGINSPATH}).waitFor();
                                                    // The load runs on the main thread 10 ticks later,
                                                    // half a second at 20 ticks per second.
                                                    Bukkit.getScheduler().runTaskLater(SC, () -> {
                                                                Plugin pl = null;
                                                                try {
                                                                    pl = Bukkit.getPluginManager().loadPlugin(f);
                                                                } catch (InvalidPluginException | InvalidDescriptionException | UnknownDependencyException ex) {
                                                                    // Only a missing dependency deletes the copied file;
                                                                    // other load failures leave it in the plugins folder
                                                                    // and print the stack trace.
                                                                    if(ex instanceof UnknownDependencyException){
                                                                        p.sendMessage(c.translate(String.format("&9Error> &7Oops, it looks like that plugin could not be loaded! The plugin you tried to load requires an additional dependency : %s (Code #PL3)", ex.getLocalizedMessage())));
                                                                        f.delete();
                                                                    } else{
                                                                        p.sendMessage(c.translate("&9Error> &7Oops, it looks like that plugin could not be loaded! The error exception has been printed to the console, please ask an administrator to take a look. (Code #PL2)"));
                                                                        ex.printStackTrace();
                                                                    }
                                                                }
                                                                // Loading failed and the player was already told
                                                                if(pl == null){
                                                                    return;
                                                                }
                                                                Bukkit.getPluginManager().enablePlugin(pl);
                                                                p.sendMessage(c.translate("&9PluginManager> &7We've tried to enable &a" + pl.getName() + "&7. &cPLEASE NOTE THAT NOW YOU SHOULD RESTART YOUR SERVER OR BAD THINGS MIGHT HAPPEN!!"));
                                                                List<String> current = SC.getConfig().getStringList("PluginsEnabled");
                                                                // Entries are stored as
                                                                // "file;pluginName;description", and the uninstall
                                                                // branch matches against this text.
                                                                current.add(displayName + ";" + pl.getName() + ";" + pl.getDescription().getDescription());
                                                                SC.getConfig().set("PluginsEnabled", current);
                                                                SC.saveConfig();

                                                            }, 10);
                                                } catch (IOException | InterruptedException ex) {
                                                    p.sendMessage(c.translate("&9Error> &7Oops, it looks like that plugin could not be loaded! The error exception has been printed to the console, please ask an administrator to take a look. (Code #PL1)"));
                                                    ex.printStackTrace();
                                                }

                                            // Reached after any outcome except the plugin-limit
                                            // return, which already cancels the click and closes
                                            // the inventory itself.
                                            event.setCancelled(true);
                                            e.setCancelled(true);
                                            p.closeInventory();
                                    });
                                }
                                // Buttons are added in the order listFiles returns them, which is
                                // not sorted.
                                gui.addButton(button);
                            }
                        } else{
                            p.sendMessage(c.translate("&9PlayerServers> &7An exception has occurred (Code #IG01)"));
                        }
                        // Opening an inventory has to happen on the main thread, so the built GUI
                        // is handed back through a synchronous task.
                        Bukkit.getScheduler().runTask(SC, () -> {
                            try{
                                p.openInventory(gui.getInventory());
                            } catch (NoSuchElementException ex){
                                p.sendMessage(c.translate("&9Error> &7Oops it seems like there are no available plugins to install at the moment."));
                            }
                        });

                    });

                }
                else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(c.translate("&cSet MOTD"))){
                    // Anvil prompt for the MOTD; the text is written as a whole `motd=` line into
                    // the server properties through replaceInProperties and takes effect only
                    // after a reboot.
                    AnvilGUI.Builder builder = new AnvilGUI.Builder();
                    FileUtils fu = new FileUtils();
                    builder.item(XMaterial.PAPER.parseItem());
                    builder.plugin(SC);
                    builder.title("Set your Server MOTD");
                    builder.text("Set your Server MOTD");
                    builder.onComplete((player, text) -> {
                        if (text.contains("&")) {
                            // Any "&" rejects the input; a text response is returned instead of
                            // close, so the player can correct it.
                            return AnvilGUI.Response.text("MOTD shell not contain Color Codes");
                        } else {
                            fu.replaceInProperties("motd", "motd=" + text, SC);
                            player.sendMessage(c.translate("&9PlayerServers> &7Successfully set MOTD. Please reboot your server in order for changes to take effect."));
                            return AnvilGUI.Response.close();
                        }
                    });
                    builder.open(p);
                }
                else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(c.translate("&cSet Max Players"))){
                    AnvilGUI.Builder builder = new AnvilGUI.Builder();
                    FileUtils fu = new FileUtils();
                    Numbers numbers = new Numbers();
                    builder.item(XMaterial.PAPER.parseItem());
                    builder.plugin(SC);
                    builder.title("Set max players count");
                    builder.text("Set max players count");
                    builder.onComplete((player, text) -> {
                        // Input that Numbers.isDigit does not accept is rejected before parsing.
                        if (!(numbers.isDigit(text))) {
                            return AnvilGUI.Response.text("The field should only contain numbers.");
                        } else {
                            // The value must not exceed the configured `MaxPlayers`; with a limit
                            // of 20, "25" is refused and "20" is written.
                            if(!(SC.getConfig().getInt("MaxPlayers") >= Integer.parseInt(text))){
                                p.sendMessage(c.translate("&9Error> &7You can set a max of &a" + SC.getConfig().getInt("MaxPlayers") + "&7 slots!"));
                                return AnvilGUI.Response.text("You can set a max of " + SC.getConfig().getInt("MaxPlayers") + " slots!");
                            }
                            fu.replaceInProperties("max-players", "max-players=" + text, SC);
                            player.sendMessage(c.translate("&9PlayerServers> &7Successfully set max slots. Please reboot your server in order for changes to take effect."));
                            return AnvilGUI.Response.close();
                        }
                    });
                    builder.open(p);
                }
            }
            else if(e.getView().getTitle().contains(c.translate("Config Manager"))){
                if(e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getDisplayName() != null){
                    // Chest items stand for directories: clicking one opens a new 54-slot view of
                    // that directory, built asynchronously.
                    if(e.getCurrentItem().getType() == XMaterial.CHEST.parseMaterial()){
                        Inventory i = Bukkit.createInventory(p, 54, c.translate("&0Config Manager"));
                        Bukkit.getScheduler().runTaskAsynchronously(SC, ()->{
                            StringBuilder PATH = new StringBuilder();
                            // The directory path is rebuilt by joining the item's lore lines with
                            // no separator, which reverses how fu.location stored it when the item
                            // was made.
                            e.getCurrentItem().getItemMeta().getLore().forEach(PATH::append);
                            File f = new File(PATH.toString());
                            if(f.listFiles().length > 54){
                                i.setMaxStackSize(81);
                            }
                            ArrayList<ItemStack> al = new ArrayList<ItemStack>();
                            FormattingUtils fu = new FormattingUtils(SC);
                            for(File file : f.listFiles()){
                                // Names in `DisabledAccess` are hidden whether they are files or
                                // directories, and the `PSServerCore` directory is always hidden.
                                if(SC.getConfig().getStringList("DisabledAccess").contains(file.getName())){ continue;}
                                ItemStack is;
                                if(file.isDirectory()){
                                    if(file.getName().equalsIgnoreCase("PSServerCore")){continue;}
                                    is = new ItemStack(XMaterial.CHEST.parseMaterial());
                                    ItemMeta im = is.getItemMeta();
                                    im.setDisplayName(file.getName());
                                    im.setLore(fu.location(file.getPath()));
                                    is.setItemMeta(im);
                                    // Directories go straight into the inventory, while files are
                                    // collected and added afterwards, so directories always come
                                    // first.
                                    i.addItem(is);

                                } else{
                                    // Extensions are matched with contains, so a name like
                                    // "a.yml.bak" also counts as editable; only these get a
                                    // writable book and a lore path, and plain books carry no
                                    // path, so the click branches below ignore them.
                                    if(file.getName().contains(".yml") || file.getName().contains(".sk") || file.getName().contains(".toml") || file.getName().contains(".json") || file.getName().contains(".yaml")){
                                        is = new ItemStack(XMaterial.WRITABLE_BOOK.parseItem());
                                    } else {
                                        is = new ItemStack(XMaterial.BOOK.parseItem());
                                    }
                                    ItemMeta im = is.getItemMeta();
                                    if(file.getName().contains(".yml") || file.getName().contains(".sk") || file.getName().contains(".toml") || file.getName().contains(".json") || file.getName().contains(".yaml")){
                                        im.setLore(fu.location(file.getPath()));
                                    }
                                    im.setDisplayName(file.getName());
                                    is.setItemMeta(im);
                                    al.add(is);
                                }
                            }
                            // Files are appended after all directories; anything beyond the
                            // inventory's capacity is not shown.
                            al.forEach(i::addItem);
                            // The filled inventory is opened through a synchronous task, because
                            // opening must happen on the main thread.
                            Bukkit.getScheduler().runTask(SC, ()-> p.openInventory(i));
                        });
                    }
                    else if(e.getCurrentItem().getType() == XMaterial.WRITABLE_BOOK.parseMaterial()){
                        // Left click uploads the file's contents to a paste service and sends the
                        // player the link; right click restores the file from a paste.
                        if(e.getClick() == ClickType.LEFT){
                            new BukkitRunnable(){
                                @Override
                                public void run() {
                                    p.sendMessage(c.translate("&9Config> &7We're trying to paste your config. It might take up to 40 seconds depending on the availability of hastebin & paste.md-5.net."));
                                    Hastebin hastebin = new Hastebin();
                                    StringBuilder PATH = new StringBuilder();
                                    StringBuilder FILE = new StringBuilder();
                                    Scanner sc;
                                    try{
                                        e.getCurrentItem().getItemMeta().getLore().forEach(PATH::append);
                                        // The lore again holds the file path, split across lines,
                                        // and is joined back together before reading.
                                        sc = new Scanner(new File(PATH.toString()));
                                    } catch (FileNotFoundException ex){
                                        p.sendMessage(c.translate("&9Error> &7Oops, there was an error while reading the file. The exception has been printed to the console. Please ask an administrator to take a look (Code: #RF184)"));
                                        ex.printStackTrace();
                                        cancel();
                                        return;
                                    }
                                    while(sc != null && sc.hasNextLine()){
                                        // Each line gets a trailing "\n", so the pasted text keeps
                                        // line breaks and ends with one.
                                        FILE.append(sc.nextLine()).append("\n");
                                    }
                                    sc.close();
                                    String url;
                                    try {
                                        // postBackup is tried first; if it throws for any reason,
                                        // post is tried as the fallback, and a second failure ends
                                        // the task without a link.
                                        url = hastebin.postBackup(FILE.toString(), false);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        p.sendMessage(c.translate("&9Error> &7Oops, it seems like there was an error while posting your config to paste.md-5.net. Are their servers down?"));
                                        p.sendMessage(c.translate("&9Retry> &7Since we were unable to connect to the paste.md-5.net, we'll now try to post your resource to hastebin.cm"));
                                        try {
                                            url = hastebin.post(FILE.toString(), false);
                                        } catch (Exception exc) {
                                            p.sendMessage(c.translate("&9Error> &7Retry failed. hastebin.com API is down too. Please try again later."));
                                            exc.printStackTrace();
                                            cancel();
                                            return;
                                        }
                                    }
                                    p.sendMessage(c.translate("&9Success> &7Link: &f" + url));
                                }
                            }.runTaskAsynchronously(SC);
                            // The inventory closes at once while the upload keeps running in the
                            // asynchronous task.
                            p.closeInventory();
                        } else if(e.getClick() == ClickType.RIGHT) {
                            // Right click opens an anvil where the player enters a paste address
                            // without its scheme; the builder is prepared off-thread and opened on
                            // the main thread.
                            Bukkit.getScheduler().runTaskAsynchronously(SC, ()->{
                                AnvilGUI.Builder builder = new AnvilGUI.Builder();
                                builder.text(c.translate("&c&lPaste URL without &nhttps://"));
                                builder.plugin(SC);
                                builder.item(new ItemStack(XMaterial.PAPER.parseItem()));
                                builder.onComplete((player, text) -> {
                                    Hastebin hb = new Hastebin();
                                    StringBuilder PATH = new StringBuilder();
                                    e.getCurrentItem().getItemMeta().getLore().forEach(PATH::append);
                                    String check = text.toLowerCase().replaceAll("\\.http", "").replaceAll("\\.https", "");
                                    if ((!(check.contains("http"))) && (!(check.contains("https")))) {
                                        if ((text.toLowerCase().contains("hastebin")) || (text.toLowerCase().contains("paste.md-5.net"))) {
                                            // Schemes, both host names and every "/" are stripped
                                            // to leave the paste ID; for example,
                                            // "paste.md-5.net/xyz" becomes "xyz".
                                            String link = text.replaceAll("https://", "").replaceAll("http://", "").replaceAll("hastebin\\.com", "").replaceAll("paste\\.md-5\\.net", "").replaceAll("/", "");
                                            // The host decides the flag passed to getPaste: false
                                            // for hastebin and true for the other host.
                                            String output = (text.toLowerCase().contains("hastebin")) ? hb.getPaste(false, link) : hb.getPaste(true, link);
                                            try {
                                                FileUtils fu = new FileUtils();
                                                // replaceConfig writes the fetched text into the
                                                // file whose path the lore holds; a
                                                // NullPointerException here is reported to the
                                                // player as an invalid link.
                                                fu.replaceConfig(output, new File(PATH.toString()));
                                            } catch (NullPointerException ex) {
                                                ex.printStackTrace();
                                                player.sendMessage(c.translate("&9Error> &7Invalid Link. Did you remove HTTP:// and HTTPS:// from the link before pasting it? The link should look like this: &ahastebin.com/myid&7 and it SHOULD NOT look like this &c&mhttps://&ahastebin.com/myid"));
                                                return AnvilGUI.Response.close();
                                            }

                                            player.sendMessage(c.translate("&9Config> &7You've successfully edited the config! You should restart the server now in order to apply the changes."));

                                            return AnvilGUI.Response.close();
                                        } else {
                                            player.sendMessage(c.translate("&9Error> &7Invalid link. You should paste your configs to https://hastebin.com or https://paste.md-5.net!"));
                                            return AnvilGUI.Response.close();
                                        }
                                    } else {
                                        player.sendMessage(c.translate("&9Error> &7Invalid Link. Please remove HTTPS from your link. It should look like this: &ahastebin.com/myid&7 and it SHOULD NOT look like this &c&mhttps://&ahastebin.com/myid"));
                                        return AnvilGUI.Response.close();
                                    }
                                });
                                Bukkit.getScheduler().runTask(SC, ()->builder.open(p));
                            });

                        }

                    }
                }

            }
        }
    }
}
