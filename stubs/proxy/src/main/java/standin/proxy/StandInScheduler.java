// The stand-in proxy's task scheduler: runs the plug-ins' tasks on a pool of threads, now, later or repeatedly.
package standin.proxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

final class StandInScheduler implements TaskScheduler {
    private final Logger logger;
    private final AtomicInteger lastId = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    /**
     * Tasks run on this one shared pool of four daemon threads, not on the owning plug-in's
     * executor service as in BungeeCord.
     */
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "Scheduler task");
        thread.setDaemon(true);
        return thread;
    });

    StandInScheduler(Logger logger) {
        this.logger = logger;
    }

    private final class Task implements ScheduledTask, Runnable {
        private final int id = lastId.incrementAndGet();
        private final Plugin owner;
        private final Runnable task;
        private final boolean repeating;
        private volatile Future<?> future;

        private Task(Plugin owner, Runnable task, boolean repeating) {
            this.owner = owner;
            this.task = task;
            this.repeating = repeating;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public Runnable getTask() {
            return task;
        }

        @Override
        public void cancel() {
            tasks.remove(id);
            if (future != null) {
                future.cancel(false);
            }
        }

        @Override
        public void run() {
            if (!tasks.containsKey(id)) {
                return;
            }
            try {
                task.run();
            } catch (Throwable e) {
                logger.log(Level.WARNING, "Task " + id + " of " + owner.getDescription().getName() + " generated an exception", e);
            }
            if (!repeating) {
                tasks.remove(id);
            }
        }
    }

    @Override
    public void cancel(int id) {
        Task task = tasks.get(id);
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void cancel(ScheduledTask task) {
        task.cancel();
    }

    @Override
    public int cancel(Plugin plugin) {
        int cancelled = 0;
        for (Task task : tasks.values()) {
            if (task.owner == plugin) {
                task.cancel();
                cancelled++;
            }
        }
        return cancelled;
    }

    @Override
    public ScheduledTask runAsync(Plugin owner, Runnable task) {
        return schedule(owner, task, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
        return schedule(owner, task, delay, 0, unit);
    }

    /** A period of zero or less runs the task once. */
    @Override
    public ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
        Task scheduled = new Task(owner, task, period > 0);
        tasks.put(scheduled.id, scheduled);
        scheduled.future = period > 0
                ? pool.scheduleAtFixedRate(scheduled, delay, period, unit)
                : pool.schedule(scheduled, delay, unit);
        if (!tasks.containsKey(scheduled.id)) {
            scheduled.future.cancel(false);
        }
        return scheduled;
    }

    @Override
    public Unsafe unsafe() {
        // This throws, whereas BungeeCord's scheduler returns an Unsafe that gives the owner's
        // executor service.
        throw new UnsupportedOperationException();
    }

    void shutdown() {
        pool.shutdownNow();
    }
}
