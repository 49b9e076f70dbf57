// The stand-in game server: loads the plug-ins, runs the tick loop and plays players typed on the console.
package standin.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Started as {@code java -jar bukkit-standin-1.0.0.jar <server-folder>}. Console lines: {@code join <name>},
 * {@code cmd <name> <command> [args...]}, {@code click <name> <slot> [left|right]}, {@code type <name> <text...>},
 * {@code tick <n>}, {@code stop}.
 */
public final class StandInServer implements Server {
    private static final long TICK_NANOS = 50_000_000L;

    private final Logger logger = Logger.getLogger("StandInServer");
    private final StandInScheduler scheduler = new StandInScheduler();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final Map<String, StandInPlayer> players = new ConcurrentHashMap<>();
    private final BlockingQueue<String> console = new LinkedBlockingQueue<>();
    private volatile boolean running = true;

    private StandInServer() {
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace();
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        server.run(new File(args.length > 0 ? args[0] : ".", "plugins"));
    }

    private void run(File pluginsFolder) throws InterruptedException {
        loadPlugins(pluginsFolder);
        for (Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.enablePlugin(plugin);
        }
        System.out.println("Done");
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    console.add(line);
                }
            } catch (IOException e) {
                logger.log(Level.WARNING, "Console closed", e);
            }
        }, "Console");
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.nanoTime();
        while (running) {
            for (String line = console.poll(); line != null && running; line = console.poll()) {
                try {
                    runLine(line.trim());
                } catch (RuntimeException e) {
                    logger.log(Level.WARNING, "Could not run console line: " + line, e);
                }
            }
            if (running) {
                scheduler.tick();
            }
            nextTick = Math.max(nextTick + TICK_NANOS, System.nanoTime() - TICK_NANOS);
            long wait = nextTick - System.nanoTime();
            if (wait > 0) {
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            }
        }
        System.out.println("Stopping the server");
        pluginManager.disablePlugins();
        System.exit(0);
    }

    /** Loads every jar of the folder, in name order. */
    private void loadPlugins(File folder) {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            return;
        }
        // Bukkit orders plug-in loading by each plugin.yml's depend and softdepend entries, and
        // sorting by file name ignores those.
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                pluginManager.loadPlugin(jar);
            } catch (Exception e) {
                logger.log(Level.SEVERE, "Could not load " + jar, e);
            }
        }
    }

    private void runLine(String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0 && running; i--) {
                    scheduler.tick();
                }
            }
            case "stop" -> shutdown();
            case "join" -> {
                StandInPlayer player = new StandInPlayer(words[1]);
                players.put(player.getName(), player);
                logger.info(player.getName() + " joined the game");
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "cmd", "click", "type" -> {
                StandInPlayer player = players.get(words[1]);
                if (player == null) {
                    logger.warning("No player " + words[1] + " has joined");
                } else if (words[0].equals("cmd")) {
                    command(player, words[2], Arrays.copyOfRange(words, 3, words.length));
                } else if (words[0].equals("click")) {
                    ClickType click = words.length > 3 && words[3].equals("right") ? ClickType.RIGHT : ClickType.LEFT;
                    // Only the event is fired: no item is moved on a click, cancelled or not,
                    // where Bukkit carries out a click that no listener cancelled.
                    pluginManager.callEvent(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]), click));
                } else {
                    rename(player, line.split("\\s+", 3)[2]);
                }
            }
            default -> logger.warning("Unknown console line: " + line);
        }
    }

    /** Runs a plugin.yml command for the player, unless its permission defaults to OP and the player is none. */
    private void command(StandInPlayer player, String label, String[] args) {
        for (Plugin plugin : pluginManager.getPlugins()) {
            for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
                // Only the command's own name matches the label; plugin.yml aliases and the
                // plugin:command form, which Bukkit also accepts, are not looked up.
                if (!plugin.isEnabled() || !entry.getKey().equalsIgnoreCase(label)) {
                    continue;
                }
                // Permissions that do not default to OP are not checked at all, where Bukkit asks
                // Player.hasPermission for the command's permission.
                if (plugin.getDescription().getOpPermissions().contains(entry.getValue().get("permission")) && !player.isOp()) {
                    player.sendMessage("You do not have permission to use this command.");
                    return;
                }
                // The result of onCommand is dropped, so a false return sends no usage text, where
                // Bukkit then sends the command's usage from plugin.yml.
                try {
                    ((CommandExecutor) plugin).onCommand(player, new Command(entry.getKey()), label, args);
                } catch (RuntimeException e) {
                    logger.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
                    player.sendMessage("An internal error occurred while attempting to perform this command");
                }
                return;
            }
        }
        player.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** Puts a copy of the anvil's first item, renamed to the text, into the anvil's result slot. */
    private void rename(StandInPlayer player, String text) {
        Inventory anvil = player.getOpenInventory().getTopInventory();
        if (anvil.getType() != InventoryType.ANVIL || anvil.getItem(0) == null) {
            logger.warning(player.getName() + " has no anvil with an item open");
            return;
        }
        // No PrepareAnvilEvent is fired and no level cost applies, unlike Bukkit, where listeners
        // can change the anvil result.
        ItemStack result = new ItemStack(anvil.getItem(0));
        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName(text);
        result.setItemMeta(meta);
        anvil.setItem(2, result);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is accepted here, while Bukkit's createInventory rejects a chest size that is
        // not a multiple of 9 with IllegalArgumentException.
        return new StandInInventory(owner, InventoryType.CHEST, size, title);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new StandInInventory(owner, type, type.getDefaultSize(), title);
    }

    /** Stops the tick loop; the main thread then disables the plug-ins and exits. */
    @Override
    public void shutdown() {
        running = false;
    }
}
