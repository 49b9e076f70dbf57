// Stand-in for the Bukkit API's plug-in manager: keeps the loaded plug-ins and calls their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class SimplePluginManager implements PluginManager {
    private final JavaPluginLoader loader = new JavaPluginLoader();
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }

    @Override
    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    /** Loads the jar by its plugin.yml once every plug-in it depends on is loaded. */
    @Override
    public Plugin loadPlugin(File file) throws InvalidPluginException, InvalidDescriptionException {
        PluginDescriptionFile description = loader.getPluginDescription(file);
        List<String> missing = new ArrayList<>();
        for (String dependency : description.getDepend()) {
            if (getPlugin(dependency) == null) {
                missing.add(dependency);
            }
        }
        if (!missing.isEmpty()) {
            throw new UnknownDependencyException(String.join(", ", missing));
        }
        Plugin plugin = loader.loadPlugin(file, description);
        plugins.add(plugin);
        return plugin;
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        loader.enablePlugin(plugin);
    }

    /** Disables the plug-in, cancels its tasks and drops its listeners; it stays among the plug-ins. */
    @Override
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            loader.disablePlugin(plugin);
            Bukkit.getScheduler().cancelTasks(plugin);
            handlers.removeIf(handler -> handler.plugin == plugin);
        }
    }

    @Override
    public void disablePlugins() {
        List<Plugin> reversed = new ArrayList<>(plugins);
        for (int i = reversed.size() - 1; i >= 0; i--) {
            disablePlugin(reversed.get(i));
        }
    }

    /** Registers every method of the listener marked @EventHandler that takes one event. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Registers even when the plug-in is not enabled, whereas Bukkit throws
        // IllegalPluginAccessException for that.
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Hands the event to every registered handler whose parameter accepts it, in registration order. */
    @Override
    public void callEvent(Event event) {
        // Handlers run only in registration order, with no priorities and no skipping of cancelled
        // events, whereas Bukkit orders them by EventPriority and honours ignoreCancelled.
        for (Handler handler : handlers) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
                        + " to " + handler.plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
