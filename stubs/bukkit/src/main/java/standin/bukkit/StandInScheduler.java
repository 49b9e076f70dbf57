// The stand-in game server's scheduler: sync tasks run in the main thread's ticks, async ones on other threads.
package standin.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

final class StandInScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Async task");
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;

    private static final class Task implements BukkitTask {
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextTick;
        private volatile boolean cancelled;

        private Task(Plugin plugin, Runnable runnable, long nextTick, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        private void run() {
            try {
                runnable.run();
            } catch (Throwable e) {
                Bukkit.getLogger().log(Level.WARNING, "Task of " + plugin.getName() + " generated an exception", e);
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 0, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    /** A delay under one tick means the next tick; a period under one tick means the task runs once. */
    @Override
    public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task scheduled = new Task(plugin, task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Task scheduled = new Task(plugin, task, 0, 0);
        async.execute(() -> {
            if (!scheduled.cancelled) {
                scheduled.run();
            }
        });
        return scheduled;
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        // Only sync tasks sit in this list, so the plug-in's async tasks still run, whereas
        // Bukkit's cancelTasks removes every task of the plug-in.
        tasks.removeIf(task -> {
            if (task.plugin == plugin) {
                task.cancel();
            }
            return task.cancelled;
        });
    }

    /** Runs one tick: every sync task that is due, on the calling (main) thread. */
    void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task task : tasks) {
                if (task.nextTick <= currentTick) {
                    due.add(task);
                }
            }
        }
        for (Task task : due) {
            if (!task.cancelled) {
                task.run();
            }
            synchronized (this) {
                if (task.period > 0 && !task.cancelled) {
                    task.nextTick += task.period;
                } else {
                    tasks.remove(task);
                }
            }
        }
    }
}
