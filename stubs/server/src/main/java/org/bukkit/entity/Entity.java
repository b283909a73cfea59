// Stand-in for the Spigot 1.8.8 server: an entity of a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    EntityType getType();

    UUID getUniqueId();

    Location getLocation();

    World getWorld();

    /**
     * Void here, while Bukkit's teleport returns whether it succeeded.
     */
    void teleport(Location location);

    void teleport(Entity target);

    void setVelocity(Vector velocity);

    Vector getVelocity();

    boolean isOnGround();

    void setCustomName(String name);

    String getCustomName();

    void setCustomNameVisible(boolean visible);

    void remove();
}
