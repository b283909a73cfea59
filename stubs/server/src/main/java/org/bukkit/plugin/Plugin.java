// Stand-in for the Spigot 1.8.8 server: a loaded plugin.
package org.bukkit.plugin;

/**
 * Only the name; Bukkit's Plugin declares many more methods.
 */
public interface Plugin {
    String getName();
}
