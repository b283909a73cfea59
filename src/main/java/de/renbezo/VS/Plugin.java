/*
 * Main plugin class. On enable it writes default settings on the first run and caches the prefix,
 * hub server and water-jump flag. It then registers the command executors, the outgoing proxy
 * channel and all listeners, and spawns the queue holograms once the lobby location is set. Its
 * state lives in static fields, so listeners and commands reach the shared maps and player lists
 * (fights, visitors, kit selection, deletion) through getInstance() and the getters. The getters
 * hand out the live collections, not copies, and the setters swap whole collections in. On disable
 * it kicks each online player and removes every entity in every loaded world.
 */
package de.renbezo.VS;

import de.renbezo.VS.Commands.Command_build;
import de.renbezo.VS.Commands.Command_debug;
import de.renbezo.VS.Commands.Command_setup;
import de.renbezo.VS.Commands.Command_stats;
import de.renbezo.VS.Commands.command_map;
import de.renbezo.VS.Listeners.FoodLevelChange;
import de.renbezo.VS.Listeners.OnBuild;
import de.renbezo.VS.Listeners.OnDamage;
import de.renbezo.VS.Listeners.OnDrop;
import de.renbezo.VS.Listeners.OnEntitySpawnAndAchi;
import de.renbezo.VS.Listeners.OnInteract;
import de.renbezo.VS.Listeners.OnInventoryClick;
import de.renbezo.VS.Listeners.OnJoin;
import de.renbezo.VS.Listeners.OnMove;
import de.renbezo.VS.Listeners.OnPlayerChat;
import de.renbezo.VS.Listeners.OnPlayerDeath;
import de.renbezo.VS.Listeners.OnQuit;
import de.renbezo.VS.Listeners.OnToggleSneak;
import de.renbezo.VS.Listeners.PlayerInteractEntity;
import de.renbezo.VS.data.Doppelsprung;
import de.renbezo.VS.data.FightAPI;
import de.renbezo.VS.data.HoloAP;
import de.renbezo.VS.data.MapAPI;
import de.renbezo.VS.data.Settings;
import de.renbezo.VS.data.WS_API;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Plugin extends JavaPlugin {

    /**
     * Set first in onEnable; getInstance() returns null before that, and every listener
     * registration below relies on it.
     */
    private static Plugin instance;
    private static HashMap<Player, PLAYERSTAT> stat = new HashMap<Player, PLAYERSTAT>();
    private static HashMap<Player, ArrayList<Player>> visitors = new HashMap<>();
    private static HashMap<Player, FightAPI> runningFights = new HashMap<Player, FightAPI>();
    private static ArrayList<Player> inFight = new ArrayList<>();
    private static ArrayList<Player> inKitSuc = new ArrayList<Player>();
    private static ArrayList<Player> inDelete = new ArrayList<Player>();
    /**
     * Filled only by loadDataRu; it is empty until that runs and is returned live by getArmour.
     */
    private static ArrayList<Material> rüstungen = new ArrayList<Material>();
    private static String prfx;
    private static String motd;
    private static String setupPRFX;
    private static String hubserver;
    /**
     * Starts true and is switched off only in onEnable or spawnHolo when the lobby or hologram
     * location is missing, or through setConfigurated.
     */
    private static Boolean isConfigurated = true;
    private static Boolean entityspawned = false;
    private static Boolean waterjump;
    private static Boolean gameAPI;
    private static HoloAP wsTitle;
    private static HoloAP wsCount;


    public void onEnable() {
        instance = this;
        Settings.create();


        // A missing prefix marks a first run: defaults for prefix, motd, water-jump and hub server
        // are written before any of them are read below.
        if (Settings.getString("prefix") == null) {
            Settings.setString("prefix", "&7[&eVS&7]");
            // This cached value is replaced by the settings read a few lines below.
            prfx = "&7[&eVS&7]".replace("&", "§");
            Settings.setString("motd", "§aVS Plugin by Alex");
            motd = Settings.getString("motd");

            Settings.saveBoolean(true, "waterjump");
            waterjump = Settings.getBoolean("waterjump");

            Settings.saveString("hubserver", "lobby");
            hubserver = Settings.getString("hubserver");
        }
        MapAPI.createData();

        // Read again on every start so an edited config takes effect; '&' colour codes become '§',
        // e.g. '&7[&eVS&7]' turns into '§7[§eVS§7]'.
        prfx = Settings.getString("prefix").replace("&", "§");

        setupPRFX = "§7[§3SETUP§7]";
        hubserver = Settings.getString("hubserver");
        // Read back from settings on each start; the unboxing getter below relies on this key
        // having been written on the first run.
        waterjump = Settings.getBoolean("waterjump");

        // The leave item sends players to the hub server over the proxy's channel.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        PluginCommand setup = getCommand("setup");
        setup.setDescription("Kommando um 1vs1 Einzustellen.");
        setup.setPermission("VS.setup");
        setup.setExecutor(new Command_setup());

        PluginCommand build = getCommand("build");
        build.setDescription("Kommando um Bauerlaubnis zu erhalten.");
        build.setPermission("VS.build");
        build.setExecutor(new Command_build());

        PluginCommand map = getCommand("map");
        map.setDescription("Erstelle 1vs1 Maps");
        map.setPermission("VS.build");
        map.setExecutor(new command_map());

        // Unlike the other commands, debug gets no permission here; its executor checks 1vs1.debug
        // itself.
        PluginCommand debug = getCommand("debug");
        debug.setExecutor(new Command_debug());


        PluginCommand stats = getCommand("stats");
        stats.setDescription("Statistik System");
        stats.setExecutor(new Command_stats());


        // GameAPI support is detected once at startup by looking up a plugin of that name;
        // hasGameAPI() reports the cached result.
        if (Bukkit.getPluginManager().getPlugin("GameAPI") == null) {
            System.out.println("Die GameAPI wurde nicht gefunden. Installiere Sie, um den Features wie Nicken und Raenge zu nutzen.");
            gameAPI = false;
        } else {
            gameAPI = true;
            System.out.println("Die GameAPI wurde erkannt. Nicken und Raenge sind nun verfügbar.");
        }

        // Listeners are registered with getInstance(), which already equals this because instance
        // was set at the top of onEnable.
        Bukkit.getPluginManager().registerEvents(new OnJoin(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnDamage(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnInventoryClick(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnInteract(), getInstance());
        Bukkit.getPluginManager().registerEvents(new FoodLevelChange(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnBuild(), getInstance());
        Bukkit.getPluginManager().registerEvents(new PlayerInteractEntity(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnPlayerDeath(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnMove(), getInstance());
        Bukkit.getPluginManager().registerEvents(new Doppelsprung(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnPlayerChat(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnDrop(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnEntitySpawnAndAchi(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnToggleSneak(), getInstance());
        Bukkit.getPluginManager().registerEvents(new OnQuit(), getInstance());
        Bukkit.getPluginManager().registerEvents(new WS_API(), getInstance());

        // Without a lobby location the holograms are not spawned, and isConfigurated stays false
        // for the rest of the run unless setConfigurated changes it.
        if (!Settings.isLocationSet("Lobby")) {
            isConfigurated = false;
        }
        if (isConfigurated) {
            spawnHolo();

        }


    }

    public void onDisable() {
        // Kicks every online player with the prefixed message, then removes each entity in every
        // loaded world; Command_debug also calls this directly.
        for (Player all : Bukkit.getOnlinePlayers()) {
            all.kickPlayer(getInstance().getPrefix() + " " + "§cDas Plugin wurde heruntergefahren. §eDu wurdest disconnected.");
        }
        for (World w : Bukkit.getWorlds()) {
            for (Entity e : w.getEntities()) {
                e.remove();
            }
        }
    }

    /**
     * Needs the Entity location; without it the plugin is marked unconfigured and nothing is
     * scheduled.
     */
    public void spawnHolo() {
        if (!Settings.isLocationSet("Entity")) {
            isConfigurated = false;
            return;
        } else {
            // The holograms are created 100 ticks later (five seconds at the normal 20 ticks per
            // second) on the main thread, and WS_API.runUpdate() is called right after them.
            new BukkitRunnable() {

                @Override
                public void run() {
                    Location loc = Settings.getEntity();
                    // Both lines share one Location object: with the entity at y 64.0 the title
                    // goes to 64.35, and the count line, after subtracting 0.22, goes to 64.13.
                    loc.setY(loc.getY() + 0.35);
                    wsTitle = new HoloAP(loc, "§61vs1 Warteschlange");
                    loc.setY(loc.getY() - 0.22);
                    wsCount = new HoloAP(loc, "§aAktuell in Warteschlange§7: §c" + WS_API.getSize());

                    WS_API.runUpdate();
                }
            }.runTaskLater(instance, 100);

        }
    }

    public static Plugin getInstance() {
        return instance;
    }

    /**
     * Returns the value cached in onEnable or setWaterJump, unboxed to a primitive.
     */
    public boolean getWaterjump() {
        return waterjump;
    }

    /**
     * Updates the cache and persists the value under the waterjump key so the next start reads it
     * back.
     */
    public void setWaterJump(Boolean b) {
        waterjump = b;
        Settings.saveBoolean(b, "waterjump");
    }

    public void setConfigurated(Boolean b) {
        isConfigurated = b;
    }

    /**
     * Returns the shared map itself, so changes made by callers are visible everywhere;
     * setVisitors replaces it for all callers.
     */
    public HashMap<Player, ArrayList<Player>> getVisitors() {
        return visitors;
    }

    public void setVisitors(HashMap<Player, ArrayList<Player>> list) {
        visitors = list;
    }

    public String getHubServer() {
        return hubserver;
    }

    public ArrayList<Player> getInFight() {
        return inFight;
    }

    public void setInFight(ArrayList<Player> list) {
        inFight = list;
    }


    /**
     * One-way flag: this class only ever sets it to true.
     */
    public void entitySpawned() {
        entityspawned = true;
    }

    public boolean getEntitySpawned() {
        return entityspawned;
    }

    public void setInDelete(ArrayList<Player> list) {
        inDelete = list;
    }

    public ArrayList<Player> getInDelete() {
        return inDelete;
    }

    public ArrayList<Player> getInKitSuc() {
        return inKitSuc;
    }

    public void setKitSuc(ArrayList<Player> list) {
        inKitSuc = list;
    }

    public String getSetupPrefix() {
        return setupPRFX;
    }

    public HashMap<Player, FightAPI> getRunningFights() {
        return runningFights;
    }

    /**
     * Appends the sixteen leather, gold, iron and diamond armour pieces; each call appends again,
     * so calling it twice leaves every material listed twice.
     */
    public void loadDataRu() {
        rüstungen.add(Material.LEATHER_BOOTS);
        rüstungen.add(Material.LEATHER_LEGGINGS);
        rüstungen.add(Material.LEATHER_CHESTPLATE);
        rüstungen.add(Material.LEATHER_HELMET);

        rüstungen.add(Material.GOLD_BOOTS);
        rüstungen.add(Material.GOLD_LEGGINGS);
        rüstungen.add(Material.GOLD_CHESTPLATE);
        rüstungen.add(Material.GOLD_HELMET);

        rüstungen.add(Material.IRON_BOOTS);
        rüstungen.add(Material.IRON_LEGGINGS);
        rüstungen.add(Material.IRON_CHESTPLATE);
        rüstungen.add(Material.IRON_HELMET);

        rüstungen.add(Material.DIAMOND_BOOTS);
        rüstungen.add(Material.DIAMOND_LEGGINGS);
        rüstungen.add(Material.DIAMOND_CHESTPLATE);
        rüstungen.add(Material.DIAMOND_HELMET);

    }

    public ArrayList<Material> getArmour() {
        return rüstungen;
    }

    public void setRunningFights(HashMap<Player, FightAPI> data) {
        runningFights = data;
    }

    public HoloAP getHoloWSTitle() {
        return wsTitle;
    }

    /**
     * A player with no entry in runningFights counts as started (true); otherwise the answer comes
     * from that player's FightAPI.
     */
    public boolean isFightStarted(Player p) {
        if (runningFights.containsKey(p)) {
            return runningFights.get(p).isStarted();
        }
        return true;
    }

    public HoloAP getHoloWSCount() {
        return wsCount;
    }

    /**
     * Holds the '§'-converted prefix set in onEnable; it is null until then.
     */
    public String getPrefix() {
        return prfx;
    }

    public HashMap<Player, PLAYERSTAT> getPlayerStat() {
        return stat;
    }

    /**
     * Returns the Boolean wrapper holding the current flag, as last set by onEnable, spawnHolo or
     * setConfigurated.
     */
    public Boolean isConfigurated() {
        return isConfigurated;
    }

    /**
     * Null until onEnable has run its GameAPI lookup.
     */
    public Boolean hasGameAPI() {
        return gameAPI;
    }


}
