// Stand-in for the Bukkit API's task that knows its own schedule and can cancel it.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;
    private boolean cancelled;

    /** Cancels this task; called from run() before the task is known, it takes effect once it is. */
    public synchronized void cancel() {
        // Bukkit instead throws IllegalStateException when a runnable that is not yet scheduled is
        // cancelled.
        cancelled = true;
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) {
        task = Bukkit.getScheduler().runTaskAsynchronously(plugin, this);
        if (cancelled) {
            task.cancel();
        }
        return task;
    }
}
