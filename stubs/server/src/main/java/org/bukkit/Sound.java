// Stand-in for the Spigot 1.8.8 server: the sounds the plugin plays.
package org.bukkit;

public enum Sound {
    LEVEL_UP, ENDERDRAGON_WINGS
}
