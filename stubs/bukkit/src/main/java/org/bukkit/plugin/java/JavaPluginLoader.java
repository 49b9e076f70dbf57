// Stand-in for the Bukkit API's loader of plug-ins from jars.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

    /** Reads the jar's plugin.yml; a file that is no readable jar with one is no plug-in. */
    public PluginDescriptionFile getPluginDescription(File file) throws InvalidPluginException, InvalidDescriptionException {
        try (JarFile jar = new JarFile(file)) {
            JarEntry entry = jar.getJarEntry("plugin.yml");
            if (entry == null) {
                throw new InvalidPluginException("Jar does not contain plugin.yml: " + file);
            }
            try (InputStream in = jar.getInputStream(entry)) {
                return new PluginDescriptionFile(in);
            }
        } catch (IOException e) {
            throw new InvalidPluginException(e);
        }
    }

    /** Creates the plug-in's main class in a class loader of its own, with its data folder beside the jar. */
    public Plugin loadPlugin(File file, PluginDescriptionFile description) throws InvalidPluginException {
        // No depend entries are checked, so a missing dependency never raises
        // UnknownDependencyException here as it does in Bukkit's loader.
        try {
            URLClassLoader classLoader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
            JavaPlugin plugin = Class.forName(description.getMain(), true, classLoader).asSubclass(JavaPlugin.class)
                    .getDeclaredConstructor().newInstance();
            plugin.init(description, file, new File(file.getAbsoluteFile().getParentFile(), description.getName()));
            // The loading message and onLoad are run by the loader here, where in Bukkit the
            // server runs them after it has loaded each plug-in.
            plugin.getLogger().info("Loading " + description.getFullName());
            plugin.onLoad();
            return plugin;
        } catch (ReflectiveOperationException | ClassCastException | LinkageError | IOException e) {
            throw new InvalidPluginException(e);
        }
    }

    public void enablePlugin(Plugin plugin) {
        JavaPlugin javaPlugin = (JavaPlugin) plugin;
        if (!javaPlugin.isEnabled()) {
            javaPlugin.getLogger().info("Enabling " + javaPlugin.getDescription().getFullName());
            try {
                // Unlike Bukkit's loader, this stub fires no PluginEnableEvent after enabling, and
                // disablePlugin likewise fires no PluginDisableEvent.
                javaPlugin.setEnabled(true);
            } catch (Throwable e) {
                Bukkit.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
            }
        }
    }

    public void disablePlugin(Plugin plugin) {
        JavaPlugin javaPlugin = (JavaPlugin) plugin;
        if (javaPlugin.isEnabled()) {
            javaPlugin.getLogger().info("Disabling " + javaPlugin.getDescription().getFullName());
            try {
                javaPlugin.setEnabled(false);
            } catch (Throwable e) {
                Bukkit.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
            }
        }
    }
}
