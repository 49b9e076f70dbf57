/*
 * Unit-tests FormattingUtils, Numbers and FileUtils without a server. A proxy Server supplies only
 * a logger. A proxy Plugin answers getConfig with a config whose PluginsEnabled holds three
 * entries, and answers every other call with the data folder under a shared temporary server
 * folder. The entries are built so that case and order matter: Tiny.jar and tiny.jar differ only
 * in case.
 */
package os.arcadiadevs.playerservers.servercore.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilsTest {
    private static final List<String> ENABLED = List.of("other.jar;Other;Does other things",
            "Tiny.jar;Tiny;" + "x".repeat(40), "tiny.jar;TinyToo;" + "y".repeat(80));

    @TempDir
    static Path server;

    private static Plugin plugin;

    @BeforeAll
    static void plugin() {
        // Only getLogger gets an answer; every other Server method returns null.
        Bukkit.setServer((Server) Proxy.newProxyInstance(Server.class.getClassLoader(), new Class<?>[] {Server.class},
                (proxy, method, args) -> method.getName().equals("getLogger") ? Logger.getLogger("test") : null));
        YamlConfiguration config = new YamlConfiguration();
        config.set("PluginsEnabled", ENABLED);
        plugin = (Plugin) Proxy.newProxyInstance(Plugin.class.getClassLoader(), new Class<?>[] {Plugin.class},
                (proxy, method, args) -> method.getName().equals("getConfig") ? config
                        : new File(server.toFile(), "plugins" + File.separator + "PSServerCore"));
    }

    @Test
    void findRealNameAnswersTheSecondFieldOfTheFirstLineHoldingTheName() {
        FormattingUtils fu = new FormattingUtils(plugin);
        // TINY.JAR matches Tiny.jar when case is ignored, and that first entry gives Tiny rather
        // than TinyToo.
        assertEquals("Tiny", fu.findRealName(ENABLED, "TINY.JAR"));
        assertNull(fu.findRealName(ENABLED, "missing.jar"));
    }

    @Test
    void listContainsIgnoresCase() {
        FormattingUtils fu = new FormattingUtils(plugin);
        assertTrue(fu.listContains(ENABLED, "OTHER"));
        assertFalse(fu.listContains(ENABLED, "missing"));
    }

    @Test
    void locationCutsEvery50Characters() {
        List<String> chunks = new FormattingUtils(plugin).location("a".repeat(120));
        // 120 characters give chunks of 50, 50 and 20.
        assertEquals(List.of("a".repeat(50), "a".repeat(50), "a".repeat(20)), chunks);
    }

    @Test
    void getDescriptionCutsTheLastMatchingDescriptionEvery35Characters() {
        List<String> lore = new FormattingUtils(plugin).getDescription("tiny.jar");
        // tiny.jar matches both Tiny entries. The answer comes from the later one, whose 80
        // characters are cut into 35, 35 and 10.
        assertEquals(List.of("y".repeat(35), "y".repeat(35), "y".repeat(10)), lore);
        // Adding a line checks that the returned list can be changed.
        lore.add("more");
    }

    @Test
    void isDigitTakesOnlyAsciiDigits() {
        Numbers numbers = new Numbers();
        assertTrue(numbers.isDigit("0123"));
        assertFalse(numbers.isDigit(""));
    }

    @Test
    void replaceInPropertiesReplacesTheLineHoldingTheKey() throws Exception {
        Path properties = server.resolve("server.properties");
        Files.write(properties, List.of("motd=Old", "max-players=20"));
        // FileUtils finds server.properties at the server root, two levels above the plug-in's
        // data folder.
        new FileUtils().replaceInProperties("motd", "motd=New", plugin);
        assertEquals(List.of("motd=New", "max-players=20"), Files.readAllLines(properties));
    }

    @Test
    void replaceInPropertiesLeavesAFileItCannotReadWhole() throws Exception {
        Path properties = server.resolve("server.properties");
        // Deleted first because the folder is shared between tests; with no file present, nothing
        // is created.
        Files.deleteIfExists(properties);
        new FileUtils().replaceInProperties("motd", "motd=New", plugin);
        assertFalse(Files.exists(properties));
        // The Latin-1 byte for é is not valid UTF-8, so the file must come back byte for byte
        // unchanged.
        byte[] unreadable = "motd=Caf\u00e9\nmax-players=20\n".getBytes(StandardCharsets.ISO_8859_1);
        Files.write(properties, unreadable);
        new FileUtils().replaceInProperties("motd", "motd=New", plugin);
        assertArrayEquals(unreadable, Files.readAllBytes(properties));
    }
}
