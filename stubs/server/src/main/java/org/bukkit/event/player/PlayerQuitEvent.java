// Stand-in for the Spigot 1.8.8 server: PlayerQuitEvent; the server broadcasts the message unless it is null.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    private String message;

    public PlayerQuitEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public void setQuitMessage(String message) {
        this.message = message;
    }

    public String getQuitMessage() {
        return message;
    }
}
