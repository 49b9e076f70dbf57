// Stand-in for the Bukkit API's error of a plug-in whose dependency is not loaded.
package org.bukkit.plugin;

public class UnknownDependencyException extends RuntimeException {
    public UnknownDependencyException(String message) {
        super(message);
    }
}
