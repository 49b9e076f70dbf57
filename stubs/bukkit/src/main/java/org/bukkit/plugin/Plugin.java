// Stand-in for the Bukkit API's plug-in.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    File getDataFolder();

    FileConfiguration getConfig();

    void saveConfig();

    String getName();

    PluginDescriptionFile getDescription();

    boolean isEnabled();
}
