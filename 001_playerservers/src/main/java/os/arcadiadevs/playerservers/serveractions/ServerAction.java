/*
 * Contract for a named action that is sent to a server, run, or performed as an admin command for
 * a player name.
 */
package os.arcadiadevs.playerservers.serveractions;

import com.moandjiezana.toml.Toml;

import java.util.Map;

import os.arcadiadevs.playerservers.PlayerServers;

public interface ServerAction {

    /**
     * Implicitly static final, so it is read once from the PlayerServers instance when the
     * interface first initializes.
     */
    Map<String, Toml> allMessages = PlayerServers.getInstance().getMessages();


    /**
     * Get the name of the action
     *
     * @return the action name
     */
    public abstract String getActionName();

    /**
     * Sends the action to the server
     */
    public abstract void sendToServer();


    /**
     * Performs an admin command
     * @param playerName
     */
    public abstract void adminAction(String playerName);

    /**
     * Runs the action that the server should do.
     */
    public abstract void runAction();
}
