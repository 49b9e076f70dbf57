// Stand-in for the Bukkit API's base class of events.
package org.bukkit.event;

public abstract class Event {
}
