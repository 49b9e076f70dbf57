/*
 * Logs one line on enable and one on disable, which the Plugin Manager tests await to see it
 * loaded and unloaded.
 */
package os.arcadiadevs.playerservers.servercore;

import org.bukkit.plugin.java.JavaPlugin;

/** A plug-in for the Plugin Manager to enable and disable. */
public class TinyPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        getLogger().info("Tiny enabled");
    }

    @Override
    public void onDisable() {
        getLogger().info("Tiny disabled");
    }
}
