// Stand-in for the Spigot 1.8.8 server: sneaking starts or ends; the state changes after the event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent extends PlayerEvent {
    public PlayerToggleSneakEvent(Player player) {
        super(player);
    }
}
