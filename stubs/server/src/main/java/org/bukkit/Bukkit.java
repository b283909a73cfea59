// Stand-in for the Spigot 1.8.8 server: the static door to the running server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftOfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static CraftServer server;

    public static void setServer(CraftServer s) {
        server = s;
    }

    public static Server getServer() {
        return server;
    }

    /** A copy, so kicking players while going through it is safe. */
    public static Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(server.getPlayers());
    }

    /**
     * Only an exact name matches here, while Bukkit also accepts the start of an online player's
     * name.
     */
    public static Player getPlayer(String name) {
        for (Player p : server.getPlayers()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    /** The online player of that name, else an offline one with the offline-mode UUID. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        Player p = getPlayer(name);
        return p != null ? p : new CraftOfflinePlayer(name, server.isOp(name));
    }

    /** Refuses a null name, as the real server does. */
    public static World getWorld(String name) {
        if (name == null) throw new IllegalArgumentException("Name cannot be null");
        return server.getWorld().getName().equals(name) ? server.getWorld() : null;
    }

    public static List<World> getWorlds() {
        return Collections.<World>singletonList(server.getWorld());
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.getScoreboardManager();
    }

    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static int broadcastMessage(String message) {
        Collection<? extends Player> players = getOnlinePlayers();
        for (Player p : players) {
            p.sendMessage(message);
        }
        return players.size();
    }
}
