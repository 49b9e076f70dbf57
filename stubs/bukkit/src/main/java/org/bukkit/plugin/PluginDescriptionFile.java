// Stand-in for the Bukkit API's description of a plug-in, read from its plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final String description;
    private final List<String> depend = new ArrayList<>();
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
    private final List<String> opPermissions = new ArrayList<>();

    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        Object loaded;
        try {
            loaded = new Yaml().load(stream);
        } catch (YAMLException e) {
            throw new InvalidDescriptionException("Invalid plugin.yml", e);
        }
        if (!(loaded instanceof Map<?, ?> map)) {
            throw new InvalidDescriptionException("plugin.yml is not a map");
        }
        // Unlike Bukkit, the name is not checked for allowed characters and keeps its spaces, and
        // a main class inside org.bukkit is not refused.
        name = required(map, "name");
        version = required(map, "version");
        main = required(map, "main");
        description = map.get("description") == null ? null : map.get("description").toString();
        if (map.get("depend") instanceof List<?> list) {
            list.forEach(entry -> depend.add(String.valueOf(entry)));
        }
        if (map.get("commands") instanceof Map<?, ?> declared) {
            declared.forEach((command, settings) -> {
                Map<String, Object> copy = new LinkedHashMap<>();
                if (settings instanceof Map<?, ?> entries) {
                    entries.forEach((key, value) -> copy.put(String.valueOf(key), value));
                }
                commands.put(String.valueOf(command), copy);
            });
        }
        if (map.get("permissions") instanceof Map<?, ?> declared) {
            declared.forEach((permission, settings) -> {
                if (settings instanceof Map<?, ?> entries && "op".equals(String.valueOf(entries.get("default")))) {
                    opPermissions.add(String.valueOf(permission));
                }
            });
        }
    }

    private static String required(Map<?, ?> map, String key) throws InvalidDescriptionException {
        Object value = map.get(key);
        if (value == null) {
            throw new InvalidDescriptionException(key + " is not defined in plugin.yml");
        }
        return value.toString();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getDescription() {
        return description;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    public List<String> getDepend() {
        // Answers the live list, which callers can change, where Bukkit hands out a list that
        // cannot be changed.
        return depend;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }

    /** The permissions declared with {@code default: op}. */
    public List<String> getOpPermissions() {
        return opPermissions;
    }
}
