/*
 * Shuts the server down once nobody is online and more whole minutes than the configured LastJoin
 * have passed since lastJoin.
 */
package os.arcadiadevs.playerservers.servercore.utils;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * @apiNote Timers utils class.
 */
public class TimerUtils {

    private final Plugin plugin;
    /**
     * Static, so every instance shares one timestamp, set when the class loads.
     */
    public static long lastJoin = System.currentTimeMillis();

    public TimerUtils(Plugin plugin) {
        this.plugin = plugin;
    }

    /**
     * The <b>Shutdown on LastJoin</b> timer with <i>TimeUnit</i>.
     */
    public void onBoot() {
        // Runs every 36000 ticks (30 minutes at 20 ticks per second), with the first check after
        // one period.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // toMinutes truncates, so with LastJoin 10 the gap must reach 11 whole minutes.
            if (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastJoin) > plugin.getConfig().getInt("LastJoin")
                    && Bukkit.getOnlinePlayers().size() <= 0) {
                Bukkit.getLogger().warning("Shutting down the server as there are not enough players online.");
                Bukkit.getServer().shutdown();
            }
        }, 20 * 60 * 30L, 20 * 60 * 30L);
    }
}
