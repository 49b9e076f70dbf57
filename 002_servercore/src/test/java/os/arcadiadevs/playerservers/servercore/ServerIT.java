/*
 * Checks the plug-in's start-up in a server process. It must save the default config, make only
 * the configured owner OP and show the panel details. It must also stop an idle server with nobody
 * online, while a server with a player keeps running.
 */
package os.arcadiadevs.playerservers.servercore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerIT {
    @TempDir
    Path root;

    @Test
    void enablesAndSavesItsDefaultConfig() throws Exception {
        // There are no overrides, so config.yml exists only if the plug-in writes it.
        try (Host host = new Host(root)) {
            host.start();
            assertEquals(Host.defaultConfig(), Files.readString(host.data.resolve("config.yml")));
        }
    }

    @Test
    void makesOnlyTheOwnerOpAndShowsThePanel() throws Exception {
        try (Host host = new Host(root, "Owner: alice", "Password: hunter2", "PanelPort: 8123")) {
            host.start().send("join bob", "join alice");
            host.await("^\\[alice\\] .*Welcome owner! You've been granted OP");
            String panel = host.await("^\\[alice\\] .*panel password is .*").group();
            // The address in the panel link is the one Host's address server reports.
            assertTrue(panel.contains("hunter2") && panel.contains("http://" + Host.ADDRESS + ":8123"), panel);
            host.await("^\\[alice\\] is now OP");
            host.send("cmd bob serverstats");
            host.await("^\\[bob\\] You do not have permission");
            assertTrue(host.seen.stream().noneMatch(l -> l.startsWith("[bob]") && l.contains("OP")), host.seen::toString);
        }
    }

    @Test
    void stopsWhenIdleAndNobodyIsOnline() throws Exception {
        try (Host host = new Host(root, "LastJoin: -1")) {
            // With LastJoin at -1 and 36000 ticks passed with nobody online, the server must print
            // the shutdown message and exit cleanly.
            host.start().send("tick 36000");
            host.await("Shutting down the server as there are not enough players online");
            assertTrue(host.exits());
        }
    }

    @Test
    void keepsRunningWithAPlayerOnline() throws Exception {
        try (Host host = new Host(root, "LastJoin: -1")) {
            host.start().send("join bob", "tick 36000", "cmd bob serverstats");
            // bob's answered command shows the ticks were processed while the server stayed up,
            // and no shutdown line came before it.
            host.await("^\\[bob\\] You do not have permission");
            assertTrue(host.seen.stream().noneMatch(l -> l.contains("Shutting down")), host.seen::toString);
        }
    }
}
