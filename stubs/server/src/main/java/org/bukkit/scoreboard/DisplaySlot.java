// Stand-in for the Spigot 1.8.8 server: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    /**
     * Only SIDEBAR; Bukkit also has PLAYER_LIST and BELOW_NAME.
     */
    SIDEBAR
}
