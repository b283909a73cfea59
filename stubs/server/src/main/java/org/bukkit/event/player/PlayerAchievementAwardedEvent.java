// Stand-in for the Spigot 1.8.8 server: PlayerAchievementAwardedEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerAchievementAwardedEvent extends PlayerEvent {
    public PlayerAchievementAwardedEvent(Player player) {
        super(player);
    }
}
