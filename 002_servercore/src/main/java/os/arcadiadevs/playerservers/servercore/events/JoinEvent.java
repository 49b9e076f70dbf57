/*
 * Runs when a player joins: it records the join time and, for the configured owner who is not yet
 * an operator, grants OP and sends them the panel password and a link made from the server's
 * public IP. The IP lookup runs on a separate thread, and the OP change is passed back to the main
 * thread.
 */
package os.arcadiadevs.playerservers.servercore.events;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

import os.arcadiadevs.playerservers.servercore.utils.TimerUtils;

public class JoinEvent implements Listener {
    private final Plugin SC;

    public JoinEvent(Plugin sc){
        this.SC = sc;
    }

    @EventHandler
    public void OPJoinEvent(PlayerJoinEvent e) {
        // Every join, owner or not, updates the shared static timestamp in TimerUtils.
        TimerUtils.lastJoin = System.currentTimeMillis();

        Player p = e.getPlayer();
        // The owner is matched, ignoring case, against display name, UUID or account name;
        // requireNonNull throws if `Owner` is unset.
        if ((Objects.requireNonNull(SC.getConfig().getString("Owner")).equalsIgnoreCase(p.getDisplayName()) || Objects.requireNonNull(SC.getConfig().getString("Owner")).equalsIgnoreCase(p.getUniqueId().toString()) || Objects.requireNonNull(SC.getConfig().getString("Owner")).equalsIgnoreCase(p.getName())) && !p.isOp()) {
            // A plain thread keeps the network lookup from blocking the join event.
            new Thread(()-> {
                URL whatismyip;
                BufferedReader in;
                // Stays "Error" if the lookup fails, and that text then appears in the panel link.
                String WebURL = "Error";
                try {
                    // The `checkip.url` system property replaces the default lookup address.
                    whatismyip = new URL(System.getProperty("checkip.url", "http://checkip.amazonaws.com"));
                    in = new BufferedReader(new InputStreamReader(
                            whatismyip.openStream()));
                    WebURL = in.readLine(); //you get the IP as a String
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&9PlayerServers> &7Welcome owner! You've been granted OP on your server."));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        String.format("&9PlayerServers> &7Your secure panel password is &a%s&7. Your panel link is &ahttp://%s:%d &7.", SC.getConfig().getString("Password"), WebURL, SC.getConfig().getInt("PanelPort"))));
                // Player state belongs to the main thread, so OP is granted there.
                Bukkit.getScheduler().runTask(SC, () -> p.setOp(true));
            }).start();
        }
    }
}
