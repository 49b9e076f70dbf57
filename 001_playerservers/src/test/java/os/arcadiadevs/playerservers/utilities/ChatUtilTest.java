/*
 * Checks that ChatUtil.format splits &aHello &cWorld at each colour code into two text components.
 * The first is Hello, keeping its trailing space, in green; the second is World in red.
 */
package os.arcadiadevs.playerservers.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.junit.jupiter.api.Test;

class ChatUtilTest {

    @Test
    void formatTurnsColourCodesIntoComponents() {
        BaseComponent[] parts = new ChatUtil().format("&aHello &cWorld");

        assertEquals(2, parts.length);
        assertEquals("Hello ", ((TextComponent) parts[0]).getText());
        assertEquals(ChatColor.GREEN, parts[0].getColor());
        assertEquals("World", ((TextComponent) parts[1]).getText());
        assertEquals(ChatColor.RED, parts[1].getColor());
    }
}
