// Stand-in for the Spigot 1.8.8 server: an entity about to be added to the world.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntitySpawnEvent extends EntityEvent {
    public EntitySpawnEvent(Entity entity) {
        super(entity);
    }
}
