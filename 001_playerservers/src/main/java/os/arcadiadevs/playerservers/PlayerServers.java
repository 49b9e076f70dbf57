/*
 * Loads every TOML file in the data folder into the messages map when the proxy enables the
 * plug-in, then builds the database and a Core that gets both the plug-in and the database. The
 * static instance is set before any other step, so getInstance already answers for code reached
 * from the Core constructor.
 */
package os.arcadiadevs.playerservers;

import com.moandjiezana.toml.Toml;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.md_5.bungee.api.plugin.Plugin;

import os.arcadiadevs.playerservers.data.DataBase;

public class PlayerServers extends Plugin {

    private static PlayerServers instance;
    private final Map<String, Toml> messages = new HashMap<>();
    private DataBase dataBase;
    private Core core;

    public static PlayerServers getInstance() {
        return instance;
    }

    /**
     * The messages of each TOML file in the data folder, by the file's name without ".toml".
     */
    public Map<String, Toml> getMessages() {
        return messages;
    }

    @Override
    public void onEnable() {
        instance = this;
        getDataFolder().mkdirs();
        File[] files = getDataFolder().listFiles((dir, name) -> name.endsWith(".toml"));
        if (files != null) {
            for (File file : files) {
                // The key is the file name without its suffix; for example, en.toml is stored
                // under en.
                messages.put(file.getName().substring(0, file.getName().length() - ".toml".length()), new Toml().read(file));
            }
        }
        dataBase = new DataBase();
        core = new Core(this, dataBase);
    }
}
