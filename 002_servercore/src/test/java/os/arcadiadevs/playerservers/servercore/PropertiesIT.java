/*
 * Drives the Set MOTD and Set Max Players anvils from Server Statistics, checking both the answers
 * alice sees and server.properties. That file starts with one motd line and one max-players line.
 * Each rejected entry must leave the file exactly as it was, and an accepted entry must change
 * only its own line.
 */
package os.arcadiadevs.playerservers.servercore;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesIT {
    @TempDir
    Path root;

    private Host start() throws Exception {
        // MaxPlayers: 20 is the limit the max-players test below expects the plug-in to enforce.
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

    /** Waits until alice sees the anvil again, with the plug-in's answer in its input slot. */
    private static void answers(Host host, String title, String answer) {
        host.await("^\\[alice\\] sees \"" + Pattern.quote(title) + "\"");
        // The rejection text comes back in slot 0 of the anvil, so this waits for a slot line that
        // ends with exactly that text.
        host.await("^\\[alice\\]   slot 0: .* \"" + Pattern.quote(answer) + "\"$");
    }

    private List<String> properties(Host host) throws Exception {
        return Files.readAllLines(host.server.resolve("server.properties"));
    }

    @Test
    void setsTheMotdWithoutColourCodes() throws Exception {
        try (Host host = start()) {
            openAnvil(host, "Set MOTD", "Set your Server MOTD");
            // Typing and then clicking slot 2 submits the text through the anvil's result slot.
            host.send("type alice &cHi", "click alice 2");
            answers(host, "Set your Server MOTD", "MOTD shell not contain Color Codes");
            assertEquals(List.of("motd=A Minecraft Server", "max-players=20"), properties(host));
            host.send("type alice Hello there", "click alice 2");
            host.await("^\\[alice\\] .*Successfully set MOTD");
            // Only the motd line changes; max-players stays as it was.
            assertEquals(List.of("motd=Hello there", "max-players=20"), properties(host));
        }
    }

    @Test
    void setsMaxPlayersUpToTheLimit() throws Exception {
        try (Host host = start()) {
            openAnvil(host, "Set Max Players", "Set max players count");
            host.send("type alice ten", "click alice 2");
            answers(host, "Set max players count", "The field should only contain numbers.");
            host.send("type alice 30", "click alice 2");
            // A number over the limit is answered twice: once in chat and once in the anvil.
            host.await("^\\[alice\\] .*You can set a max of .*20.* slots!");
            answers(host, "Set max players count", "You can set a max of 20 slots!");
            assertEquals(List.of("motd=A Minecraft Server", "max-players=20"), properties(host));
            host.send("type alice 15", "click alice 2");
            host.await("^\\[alice\\] .*Successfully set max slots");
            assertEquals(List.of("motd=A Minecraft Server", "max-players=15"), properties(host));
        }
    }
}
