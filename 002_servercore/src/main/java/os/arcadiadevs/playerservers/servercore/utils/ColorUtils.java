package os.arcadiadevs.playerservers.servercore.utils;

import org.bukkit.ChatColor;

/**
 * @apiNote Color utils class.
 */
public class ColorUtils {

    /**
     * Translates a string with color codes.
     * @param s String needed to translate.
     * @return The translated string.
     */
    public String translate(String s) {
        // Only '&' is treated as the color prefix, and only when followed by a valid code
        // character.
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
