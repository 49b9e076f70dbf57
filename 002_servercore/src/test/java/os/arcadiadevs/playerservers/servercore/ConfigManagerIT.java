/*
 * Drives the Config Manager in a server process through Host: it lists the server folder, posts a
 * config to a paste service and replaces a config from a paste link. Each test starts a server
 * owned by alice with a world folder, two YAML files of the same text, a server.properties file,
 * and secret.yml barred from access.
 */
package os.arcadiadevs.playerservers.servercore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import os.arcadiadevs.playerservers.servercore.utils.Hastebin;

class ConfigManagerIT {
    private static final String CONFIG = "a: 1\nb: two\n";

    @TempDir
    Path root;

    private Host start(String... options) throws Exception {
        // Because secret.yml holds the same text as bukkit.yml, only this DisabledAccess entry can
        // explain its absence from the listing.
        Host host = new Host(root, "Owner: alice", "DisabledAccess: [secret.yml]");
        Files.createDirectories(host.server.resolve("world"));
        Files.writeString(host.server.resolve("bukkit.yml"), CONFIG);
        Files.writeString(host.server.resolve("secret.yml"), CONFIG);
        Files.writeString(host.server.resolve("server.properties"), "motd=A Minecraft Server\n");
        host.start(options).owner();
        return host;
    }

    /** Opens the Config Manager and the server folder in it. */
    private static List<String> openServerFolder(Host host) throws Exception {
        host.send("cmd alice configmanager");
        // ServerCore names the chest after the server folder, which Host lays out as
        // servers/server, so the item to click is server.
        host.send("click alice " + Host.slot(host.opens("Config Manager"), "server"));
        return host.opens("Config Manager");
    }

    @Test
    void listsFoldersAndFiles() throws Exception {
        try (Host host = start()) {
            List<String> items = openServerFolder(host);
            assertTrue(Host.item(items, "world").contains(": CHEST "), items::toString);
            assertTrue(Host.item(items, "bukkit.yml").contains(": WRITABLE_BOOK \"bukkit.yml\" lore=["), items::toString);
            assertTrue(Host.item(items, "server.properties").endsWith(": BOOK \"server.properties\""), items::toString);
            assertTrue(items.stream().noneMatch(l -> l.contains("secret.yml")), items::toString);
            host.send("click alice " + Host.slot(items, "plugins"));
            List<String> plugins = host.opens("Config Manager");
            assertTrue(Host.item(plugins, "PSServerCore.jar").contains(": BOOK "), plugins::toString);
            // Only the jar shows inside plugins, even though the plug-in's data folder lies there
            // too.
            assertEquals(1, plugins.size(), plugins::toString);
        }
    }

    private static void postsTo(String paste, Host host) throws Exception {
        host.send("click alice " + Host.slot(openServerFolder(host), "bukkit.yml"));
        // Takes the first http link after Link: in alice's chat; the key is whatever follows its
        // last slash.
        String link = host.await("^\\[alice\\] .*Link: .*?(http://\\S+)").group(1);
        assertTrue(link.startsWith(paste + "/"), link);
        String key = link.substring(link.lastIndexOf('/') + 1);
        assertEquals(CONFIG, new String(new URL(paste + "/raw/" + key).openStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    void postsAConfigToTheFirstService() throws Exception {
        // Only hastebin points at a closed port here, so the paste must arrive through the other
        // address.
        try (Host host = start("-Dhastebin.url=" + Host.closedAddress())) {
            postsTo(Host.paste(), host);
        }
    }

    @Test
    void postsAConfigToTheSecondServiceWhenTheFirstIsDown() throws Exception {
        try (Host host = start("-Dpaste.md5.url=" + Host.closedAddress())) {
            postsTo(Host.paste(), host);
            // seen holds only the lines consumed up to the link, so this error line came before
            // it.
            assertTrue(host.seen.stream().anyMatch(l -> l.contains("error while posting your config to paste.md-5.net")));
        }
    }

    private static void typeLink(Host host, String link) throws Exception {
        // A right click opens an anvil for the link, and click 2 takes the anvil's result slot.
        host.send("click alice " + Host.slot(openServerFolder(host), "bukkit.yml") + " right");
        host.opens("Repair & Name");
        host.send("type alice " + link, "click alice 2");
    }

    @Test
    void replacesAConfigWithAPaste() throws Exception {
        // Set before new Hastebin, whose fields read the property at construction; it stays set
        // for the rest of this test JVM.
        System.setProperty("hastebin.url", Host.paste());
        String link = new Hastebin().post("fresh: true\n", false);
        String key = link.substring(link.lastIndexOf('/') + 1);
        try (Host host = start()) {
            // The https form is refused. The file check after the next attempt shows that neither
            // refusal touched bukkit.yml.
            typeLink(host, "https://hastebin.com/" + key);
            host.await("^\\[alice\\] .*Please remove HTTPS from your link");
            typeLink(host, "example.com/" + key);
            host.await("^\\[alice\\] .*You should paste your configs to");
            assertEquals(CONFIG, Files.readString(host.server.resolve("bukkit.yml")));
            // The server process was started with hastebin.url at the paste server, so the key
            // posted above is fetched from there.
            typeLink(host, "hastebin.com/" + key);
            host.await("^\\[alice\\] .*successfully edited the config");
            assertEquals("fresh: true\n", Files.readString(host.server.resolve("bukkit.yml")));
        }
    }
}
