package os.arcadiadevs.playerservers.servercore;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesIT {
    @TempDir
    Path root;

    private Host start() throws Exception {
        Host host = new Host(root, "Owner: alice", "MaxPlayers: 20");
        Files.write(host.server.resolve("server.properties"), List.of("motd=A Minecraft Server", "max-players=20"));
        host.start().owner();
        return host;
    }

    private static void openAnvil(Host host, String button, String title) throws Exception {
        host.send("cmd alice serverstats");
        host.send("click alice " + Host.slot(host.opens("Server Statistics"), button));
        host.opens(title);
    }

    private List<String> properties(Host host) throws Exception {
        return Files.readAllLines(host.server.resolve("server.properties"));
    }

    @Test
    void setsTheMotdWithoutColourCodes() throws Exception {
        try (Host host = start()) {
            openAnvil(host, "Set MOTD", "Set your Server MOTD");
            host.send("type alice &cHi", "click alice 2");
            openAnvil(host, "Set MOTD", "Set your Server MOTD");
            assertEquals(List.of("motd=A Minecraft Server", "max-players=20"), properties(host));
            host.send("type alice Hello there", "click alice 2");
            host.await("^\\[alice\\] .*Successfully set MOTD");
            assertEquals(List.of("motd=Hello there", "max-players=20"), properties(host));
        }
    }

    @Test
    void setsMaxPlayersUpToTheLimit() throws Exception {
        try (Host host = start()) {
            openAnvil(host, "Set Max Players", "Set max players count");
            host.send("type alice ten", "click alice 2", "type alice 30", "click alice 2");
            host.await("^\\[alice\\] .*You can set a max of .*20.* slots!");
            assertEquals(List.of("motd=A Minecraft Server", "max-players=20"), properties(host));
            host.send("type alice 15", "click alice 2");
            host.await("^\\[alice\\] .*Successfully set max slots");
            assertEquals(List.of("motd=A Minecraft Server", "max-players=15"), properties(host));
        }
    }
}
