// Stand-in for the Bukkit API's kinds of inventory click.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT,
    RIGHT
}
