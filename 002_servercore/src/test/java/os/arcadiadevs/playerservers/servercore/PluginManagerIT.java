/*
 * Drives the Plugin Manager, reached from Server Statistics, in a server process. Jars in
 * plugins-to-be-added-ingame are the available plug-ins. PluginsEnabled entries of the form
 * file;name;description mark which ones are enabled. The tests check the menu icons, enabling up
 * to MaxPlugins, and disabling.
 */
package os.arcadiadevs.playerservers.servercore;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginManagerIT {
    @TempDir
    Path root;

    private static List<String> openPluginManager(Host host) throws Exception {
        host.send("cmd alice serverstats");
        host.send("click alice " + Host.slot(host.opens("Server Statistics"), "Plugin Manager"));
        return host.opens("Plugin Manager");
    }

    @Test
    void listsAvailablePlugins() throws Exception {
        try (Host host = new Host(root, "Owner: alice", "PluginsEnabled: ['a.jar;A;Adds a thing']")) {
            Files.createFile(host.available.resolve("a.jar"));
            Files.createFile(host.available.resolve("b.jar"));
            host.start().owner();
            List<String> items = openPluginManager(host);
            // An enabled jar shows as an enchanted emerald block with its description as lore; a
            // disabled one shows as a plain redstone block.
            assertTrue(Host.item(items, "a.jar").endsWith(": EMERALD_BLOCK \"a.jar\" enchanted lore=[Adds a thing]"), items::toString);
            assertTrue(Host.item(items, "b.jar").endsWith(": REDSTONE_BLOCK \"b.jar\""), items::toString);
            Files.delete(host.available.resolve("a.jar"));
            Files.delete(host.available.resolve("b.jar"));
            host.send("cmd alice serverstats");
            host.send("click alice " + Host.slot(host.opens("Server Statistics"), "Plugin Manager"));
            // With the folder emptied, the same click answers with a chat message instead of a
            // menu.
            host.await("^\\[alice\\] .*no available plugins to install");
        }
    }

    @Test
    void enablesAPluginUpToTheLimit() throws Exception {
        try (Host host = new Host(root, "Owner: alice", "MaxPlugins: 1")) {
            // tiny.jar is a working plug-in, while other.jar is an empty file that only needs to
            // be listed.
            Host.tinyPlugin(host.available.resolve("tiny.jar"));
            Files.createFile(host.available.resolve("other.jar"));
            host.start().owner();
            host.send("click alice " + Host.slot(openPluginManager(host), "tiny.jar"));
            host.await("Tiny enabled");
            host.await("^\\[alice\\] .*tried to enable .*Tiny");
            assertTrue(Files.exists(host.server.resolve("plugins/tiny.jar")));
            List<String> items = openPluginManager(host);
            // The new entry takes its name and description from the jar's plugin.yml.
            assertTrue(Files.readString(host.data.resolve("config.yml")).contains("tiny.jar;Tiny;A tiny plug-in"));
            assertTrue(Host.item(items, "tiny.jar").contains("EMERALD_BLOCK"), items::toString);
            host.send("click alice " + Host.slot(items, "other.jar"));
            // With MaxPlugins at 1 and tiny.jar already enabled, the second jar is refused and
            // never copied.
            host.await("^\\[alice\\] .*You can have a max of");
            assertFalse(Files.exists(host.server.resolve("plugins/other.jar")));
        }
    }

    @Test
    void disablesAnEnabledPlugin() throws Exception {
        try (Host host = new Host(root, "Owner: alice", "PluginsEnabled: ['tiny.jar;Tiny;A tiny plug-in']")) {
            Host.tinyPlugin(host.available.resolve("tiny.jar"));
            // The jar is both listed and already in the server's plugins folder, so the server
            // loads it at start and the click disables it.
            Files.copy(host.available.resolve("tiny.jar"), host.server.resolve("plugins/tiny.jar"));
            host.start().owner();
            host.send("click alice " + Host.slot(openPluginManager(host), "tiny.jar"));
            host.await("Tiny disabled");
            host.await("^\\[alice\\] .*Successfully disabled .*Tiny");
            host.send("cmd alice serverstats");
            // A later command is answered before config.yml is read. The jar's deletion is then
            // polled rather than assumed to have happened by now.
            host.opens("Server Statistics");
            assertFalse(Files.readString(host.data.resolve("config.yml")).contains("tiny.jar"));
            Host.eventually(() -> !Files.exists(host.server.resolve("plugins/tiny.jar")));
        }
    }
}
