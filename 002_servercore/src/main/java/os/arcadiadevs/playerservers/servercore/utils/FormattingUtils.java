package os.arcadiadevs.playerservers.servercore.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * @apiNote Formatting utils class.
 */
public class FormattingUtils {

    private final Plugin plugin;

    public FormattingUtils(Plugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Finds the first line containing the given name (case-insensitive) and returns its second field.
     * @param lines Lines whose fields are separated by <b>;</b>.
     * @param name The name to look for.
     * @return The second field of the matching line, or null if none matches.
     */
    public String findRealName(List<String> lines, String name) {
        for (String line : lines) {
            Bukkit.getLogger().info(line);
            // This is a substring match, so the first line containing the name anywhere wins.
            if (line.toLowerCase().contains(name.toLowerCase())) {
                // A matching line without a ';' throws ArrayIndexOutOfBoundsException.
                return line.split(";")[1];
            }
        }
        return null;
    }

    /**
     * Used to know if any entry of a list contains a string (case-insensitive).
     * @param lines Lines to be used to determine the condition.
     * @param name String in question.
     * @return If an entry contains the string, returns true, else, it returns false.
     */
    public boolean listContains(List<String> lines, String name) {
        for (String entry : lines) {
            if (entry.toLowerCase().contains(name.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the text into chunks of 50 characters.
     * @return The text as a list of strings.
     */
    public List<String> location(String text) {
        // \G anchors each match at the end of the previous chunk, so 120 characters give chunks of
        // 50, 50 and 20. The returned list is fixed-size.
        return Arrays.asList(text.split("(?<=\\G..................................................)"));
    }

    /**
     * Used to get the description, split into chunks of 35 characters.
     * @param name Name of the plugin.
     * @return The description as a list of strings.
     */
    public List<String> getDescription(String name) {
        List<String> elements = plugin.getConfig().getStringList("PluginsEnabled");
        String match = "";
        // The last matching entry is kept, and with no match the string stays empty.
        for (String element : elements) {
            if (element.toLowerCase().contains(name.toLowerCase())) {
                match = element;
            }
        }
        // The third ';' field is cut every 35 characters, so 80 characters give 35, 35 and 10.
        // Fewer than three fields throws ArrayIndexOutOfBoundsException.
        final String[] parts = match.split(";")[2].split("(?<=\\G...................................)");
        // The chunks are copied into an ArrayList so callers can add or remove lines.
        return new ArrayList<String>() {
            {
                addAll(Arrays.asList(parts));
            }
        };
    }
}
