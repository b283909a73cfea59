// Stand-in for the Spigot 1.8.8 server: the one world: every block AIR unless set, and its entities.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntitySpawnEvent;

public class CraftWorld implements World {
    private final String name;
    private final net.minecraft.server.v1_8_R3.World handle = new net.minecraft.server.v1_8_R3.World();
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public CraftWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public net.minecraft.server.v1_8_R3.World getHandle() {
        return handle;
    }

    public Location getSpawnLocation() {
        // A fixed spawn here, whereas the real world returns its stored spawn point, which
        // setSpawnLocation can change.
        return new Location(this, 0.5, 64, 0.5);
    }

    private static String key(Location loc) {
        return (int) Math.floor(loc.getX()) + " " + (int) Math.floor(loc.getY()) + " " + (int) Math.floor(loc.getZ());
    }

    @Override
    public Block getBlockAt(Location loc) {
        Material type = blocks.get(key(loc));
        return new Block(type == null ? Material.AIR : type);
    }

    public void setType(Location loc, Material type) {
        blocks.put(key(loc), type);
    }

    /** The spawn event comes first; a cancelled entity is never added. */
    @Override
    public Entity spawnEntity(Location loc, EntityType type) {
        CraftEntity entity = type == EntityType.ARMOR_STAND ? new CraftArmorStand(loc) : new CraftEntity(type, loc);
        EntitySpawnEvent event = new EntitySpawnEvent(entity);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            entities.add(entity);
        }
        return entity;
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }
}
