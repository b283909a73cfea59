// Stand-in for the Spigot 1.8.8 server: entity types.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, VILLAGER, ARMOR_STAND, FIREWORK
}
