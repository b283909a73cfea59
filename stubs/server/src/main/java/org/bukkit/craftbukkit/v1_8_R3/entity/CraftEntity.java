// Stand-in for the Spigot 1.8.8 server: an entity of the world; it stands on the ground when the block below its feet is not AIR.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
    private final EntityType type;
    private final UUID uuid;
    protected Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private String customName;
    private boolean customNameVisible;

    public CraftEntity(EntityType type, Location location) {
        this(type, location, UUID.randomUUID());
    }

    protected CraftEntity(EntityType type, Location location, UUID uuid) {
        this.type = type;
        this.location = location.clone();
        this.uuid = uuid;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    /** A copy each call. */
    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void teleport(Location to) {
        location = to.clone();
    }

    @Override
    public void teleport(Entity target) {
        teleport(target.getLocation());
    }

    @Override
    public void setVelocity(Vector velocity) {
        // Only stored here; the real server moves the entity by this velocity on later ticks.
        this.velocity = velocity;
    }

    @Override
    public Vector getVelocity() {
        return velocity;
    }

    @Override
    public boolean isOnGround() {
        // The block below is tested here, whereas the real server reads the entity's physics
        // collision flag.
        return getWorld().getBlockAt(getLocation().subtract(0, 1, 0)).getType() != Material.AIR;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    @Override
    public void remove() {
        ((CraftWorld) getWorld()).removeEntity(this);
    }

    @Override
    public String toString() {
        return type + (customName != null && customNameVisible ? " \"" + customName + "\"" : "") + " at " + location;
    }
}
