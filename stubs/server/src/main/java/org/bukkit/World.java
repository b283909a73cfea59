// Stand-in for the Spigot 1.8.8 server: a world of blocks and entities.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
    String getName();

    Block getBlockAt(Location location);

    Entity spawnEntity(Location location, EntityType type);

    List<Entity> getEntities();
}
