// Stand-in for the Spigot 1.8.8 server: the server's state: plugins from plugins/, the players, the one world, the clock.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPreLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * One in-memory server with a single world and no network, unlike CraftServer, which runs worlds,
 * connections and the full tick loop.
 */
public class CraftServer implements Server {
    private final List<CraftPlayer> players = new ArrayList<>();
    private final Set<String> ops = new HashSet<>();
    private final CraftWorld world = new CraftWorld("world");
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Scoreboard mainScoreboard = scoreboardManager.getNewScoreboard();
    private final Messenger messenger = new Messenger();
    private final List<JavaPlugin> enabled = new ArrayList<>();

    public List<CraftPlayer> getPlayers() {
        return players;
    }

    public CraftPlayer getPlayer(String name) {
        return (CraftPlayer) Bukkit.getPlayer(name);
    }

    public CraftWorld getWorld() {
        return world;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public Scoreboard getMainScoreboard() {
        return mainScoreboard;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    /** Loads every jar of plugins/ with its plugin.yml, then enables them, each after the plugins it (soft)depends on. */
    @SuppressWarnings("unchecked")
    public void loadPlugins() throws Exception {
        File[] jars = new File("plugins").listFiles((dir, n) -> n.endsWith(".jar"));
        jars = jars == null ? new File[0] : jars;
        Arrays.sort(jars);
        URL[] urls = new URL[jars.length];
        for (int i = 0; i < jars.length; i++) {
            urls[i] = jars[i].toURI().toURL();
        }
        // All jars share one class loader here, whereas the real server gives each plugin its own
        // PluginClassLoader.
        URLClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
        List<Object[]> loaded = new ArrayList<>();
        for (File jar : jars) {
            try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
                Map<String, Object> desc = new Yaml().load(in);
                JavaPlugin.loading = desc;
                JavaPlugin plugin = (JavaPlugin) Class.forName((String) desc.get("main"), true, loader).getDeclaredConstructor().newInstance();
                pluginManager.addPlugin(plugin);
                loaded.add(new Object[] {plugin, desc});
            } catch (Exception e) {
                System.out.println("Could not load " + jar + ":");
                e.printStackTrace(System.out);
            }
        }
        while (!loaded.isEmpty()) {
            Object[] next = loaded.get(0);
            for (Object[] candidate : loaded) {
                // Only dependencies among the loaded plugins are waited for, so a hard depend that
                // no jar provides does not stop a plugin here; the real server refuses to load
                // such a plugin.
                if (waitsFor((Map<String, Object>) candidate[1], loaded).isEmpty()) {
                    next = candidate;
                    break;
                }
            }
            loaded.remove(next);
            JavaPlugin plugin = (JavaPlugin) next[0];
            System.out.println("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + ((Map<String, Object>) next[1]).get("version"));
            try {
                plugin.onEnable();
                enabled.add(plugin);
            } catch (Throwable e) {
                System.out.println("Error occurred while enabling " + plugin.getName() + ":");
                e.printStackTrace(System.out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> waitsFor(Map<String, Object> desc, List<Object[]> notEnabled) {
        List<String> wanted = new ArrayList<>();
        for (String key : new String[] {"depend", "softdepend"}) {
            if (desc.get(key) != null) {
                wanted.addAll((List<String>) desc.get(key));
            }
        }
        List<String> waiting = new ArrayList<>();
        for (Object[] p : notEnabled) {
            if (wanted.contains(((Plugin) p[0]).getName())) {
                waiting.add(((Plugin) p[0]).getName());
            }
        }
        return waiting;
    }

    public void disablePlugins() {
        for (int i = enabled.size() - 1; i >= 0; i--) {
            System.out.println("[" + enabled.get(i).getName() + "] Disabling " + enabled.get(i).getName());
            try {
                enabled.get(i).onDisable();
            } catch (Throwable e) {
                e.printStackTrace(System.out);
            }
        }
        enabled.clear();
    }

    /** Runs a player's command line (without the slash) as the server does. */
    public void dispatchCommand(CraftPlayer sender, String line) {
        String[] words = line.trim().split(" +");
        for (JavaPlugin plugin : enabled) {
            if (plugin.getCommand(words[0]) != null) {
                try {
                    plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (Throwable e) {
                    sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
                    e.printStackTrace(System.out);
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** Pre-login, then the player is placed at the world spawn and the join event follows. */
    public CraftPlayer join(String name, boolean op) {
        if (op) {
            ops.add(name.toLowerCase());
        }
        // The pre-login event's result is not read, so a disallowed login still joins, and no
        // PlayerLoginEvent is fired, unlike the real server.
        pluginManager.callEvent(new PlayerPreLoginEvent(name));
        CraftPlayer player = new CraftPlayer(this, name, world.getSpawnLocation());
        players.add(player);
        world.addEntity(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game.");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            Bukkit.broadcastMessage(event.getJoinMessage());
        }
        return player;
    }

    /** The quit event comes while the player is still online; then the player is gone. */
    public void quit(CraftPlayer player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game.");
        pluginManager.callEvent(event);
        player.goOffline();
        players.remove(player);
        world.removeEntity(player);
        if (event.getQuitMessage() != null) {
            Bukkit.broadcastMessage(event.getQuitMessage());
        }
    }

    public void tick() {
        BukkitRunnable.tick();
        for (CraftPlayer p : new ArrayList<>(players)) {
            p.tickEffects();
        }
    }
}
