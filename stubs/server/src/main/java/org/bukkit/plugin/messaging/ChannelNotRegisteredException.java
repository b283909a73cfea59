// Stand-in for the Spigot 1.8.8 server: thrown when a plugin sends on a channel it has not registered.
package org.bukkit.plugin.messaging;

public class ChannelNotRegisteredException extends RuntimeException {
    public ChannelNotRegisteredException(String channel) {
        super("Attempted to send a plugin message on the unregistered channel " + channel);
    }
}
