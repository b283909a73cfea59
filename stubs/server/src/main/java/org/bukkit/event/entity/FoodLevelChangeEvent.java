// Stand-in for the Spigot 1.8.8 server: a player's food level about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class FoodLevelChangeEvent extends EntityEvent {
    private final int level;

    public FoodLevelChangeEvent(Entity entity, int level) {
        super(entity);
        this.level = level;
    }

    public int getFoodLevel() {
        return level;
    }
}
