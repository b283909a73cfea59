// Stand-in for the Spigot 1.8.8 server: handler order, lowest first.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
