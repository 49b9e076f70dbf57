/*
 * Starts a proxy on a temporary folder and checks two things: that the proxy logged it enabled the
 * plug-in, and that the plug-in's messages map serves the prefix from the en.toml it found. The
 * folder's plugins directory holds the built plug-in jar and a PlayerServers data folder with that
 * en.toml. A handler on the root logger records every log line for the first check, and the
 * finally block removes it again.
 */
package os.arcadiadevs.playerservers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.md_5.bungee.api.plugin.Plugin;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.proxy.StandInProxy;
import standin.proxy.StandInProxyServer;

class PlayerServersIT {

    @Test
    void proxyEnablesThePluginWithTheMessagesOfItsDataFolder(@TempDir Path folder) throws Exception {
        Path dataFolder = Files.createDirectories(folder.resolve("plugins").resolve("PlayerServers"));
        Files.copy(Path.of(System.getProperty("plugin.jar")), folder.resolve("plugins").resolve("PlayerServers.jar"));
        Files.writeString(dataFolder.resolve("en.toml"), "[messages]\nprefix = \"&8[&aServers&8] \"\n");
        // A copy-on-write list, because log records may be published from the proxy's own threads
        // while the test reads them.
        List<LogRecord> records = new CopyOnWriteArrayList<>();
        Handler recorder = new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("").addHandler(recorder);

        StandInProxyServer proxy = StandInProxy.start(folder.toFile());
        try {
            Plugin plugin = proxy.getPluginManager().getPlugin("PlayerServers");
            assertTrue(records.stream().anyMatch(record -> record.getMessage().startsWith("Enabled plugin")
                    && plugin.getDescription().getName().equals(record.getParameters()[0])));
            // The plug-in object comes from the jar the proxy loaded, so it is reached by
            // reflection rather than a cast. The key en is the file name minus .toml.
            Map<?, ?> messages = (Map<?, ?>) plugin.getClass().getMethod("getMessages").invoke(plugin);
            Object english = messages.get("en");
            assertEquals("&8[&aServers&8] ", english.getClass().getMethod("getString", String.class).invoke(english, "messages.prefix"));
        } finally {
            proxy.stop();
            Logger.getLogger("").removeHandler(recorder);
        }
    }
}
