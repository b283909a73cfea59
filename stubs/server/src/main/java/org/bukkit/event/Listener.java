// Stand-in for the Spigot 1.8.8 server: marks a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
