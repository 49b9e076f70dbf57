// Stand-in for the Bukkit API's online player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    String getDisplayName();

    UUID getUniqueId();

    void setOp(boolean value);

    void updateInventory();
}
