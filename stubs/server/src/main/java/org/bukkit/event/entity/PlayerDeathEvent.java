// Stand-in for the Spigot 1.8.8 server: a player died; the server broadcasts the death message unless it is null.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityEvent {
    private String deathMessage;

    public PlayerDeathEvent(Player player, String deathMessage) {
        super(player);
        this.deathMessage = deathMessage;
    }

    @Override
    public Player getEntity() {
        return (Player) entity;
    }

    public void setDeathMessage(String message) {
        deathMessage = message;
    }

    public String getDeathMessage() {
        return deathMessage;
    }
}
