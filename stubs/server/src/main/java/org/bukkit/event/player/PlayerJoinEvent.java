// Stand-in for the Spigot 1.8.8 server: PlayerJoinEvent; the server broadcasts the message unless it is null.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    private String message;

    public PlayerJoinEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public void setJoinMessage(String message) {
        this.message = message;
    }

    public String getJoinMessage() {
        return message;
    }
}
