// Stand-in for the Spigot 1.8.8 server: what a player clicked.
package org.bukkit.event.block;

/**
 * Bukkit also has PHYSICAL.
 */
public enum Action {
    LEFT_CLICK_AIR, LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
