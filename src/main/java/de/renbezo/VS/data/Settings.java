/*
 * Holds the plugin's settings.yml in one static config, loaded by create, which must run before
 * any other method. Every setter writes into the config and saves the whole file at once.
 * Locations are kept under a prefix with x, y, z, yaw, pitch and world keys. The lobby, entity,
 * map hologram and stat hologram each have a setter and getter pair, and isLocationSet reports
 * whether a prefix has a world.
 */
package de.renbezo.VS.data;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class Settings {

	private static File settingsFile;
	private static YamlConfiguration cfg;

	public static void create() {
		settingsFile = new File("plugins/1vs1/settings.yml");
		cfg = YamlConfiguration.loadConfiguration(settingsFile);
		// Saving right after loading writes the file to disk when it did not exist yet.
		save();
	}
	
	public static void saveString(String path, String s) {
		cfg.set(path, s);
		save();
	}
	
	
	public static void saveBoolean(Boolean b, String path) {

		cfg.set(path, b);
		save();
	}
	
	public static String getStringByPath(String path) {
		// Returns null when the path is missing.
		return cfg.getString(path);
	}
	
	/**
	 * A missing path reads as false, the Bukkit default for getBoolean.
	 */
	public static Boolean getBoolean(String path) {
		return cfg.getBoolean(path);
	}
	
	public static void save() {
		try {
			cfg.save(settingsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public static YamlConfiguration getYamlCfg() {
		return cfg;
	}

	public static Boolean setLobby(Location loc) {
		cfg.set("Lobby.x",loc.getX());
		cfg.set("Lobby.y",loc.getY());
		cfg.set("Lobby.z",loc.getZ());
		cfg.set("Lobby.pitch",loc.getPitch());
		cfg.set("Lobby.yaw",loc.getYaw());
		// The world is stored by its name; loc must have a world, since getName is called on it.
		cfg.set("Lobby.world",loc.getWorld().getName());
		save();
		// Reads the world key back after saving and reports whether it is set.
		if(cfg.getString("Lobby.world") == null)
			return false;
		else
			return true;

	}
	
	public static Boolean setEntity(Location loc) {
		cfg.set("Entity.x",loc.getX());
		cfg.set("Entity.y",loc.getY());
		cfg.set("Entity.z",loc.getZ());
		cfg.set("Entity.pitch",loc.getPitch());
		cfg.set("Entity.yaw",loc.getYaw());
		cfg.set("Entity.world",loc.getWorld().getName());
		save();
		if(cfg.getString("Entity.world") == null)
			return false;
		else
			return true;

	}
	

	public static boolean isLocationSet(String set) {
		// Only the world key is checked: isLocationSet("Lobby") reads Lobby.world and is true
		// whenever it holds a string, even if the coordinates are absent.
		if(cfg.getString(set+".world") == null)
			return false;
		else
			return true;

	}

	/**
	 * The getters do not check isLocationSet. An unset prefix gives 0 coordinates and a world
	 * lookup with a null name, which the server refuses, so callers test isLocationSet first.
	 */
	public static Location getEntity() {
		double x = cfg.getDouble("Entity.x");
		double y = cfg.getDouble("Entity.y");
		double z = cfg.getDouble("Entity.z");
		// Yaw and pitch go in as floats and come back through getDouble, cast to float again.
		float yaw = (float) cfg.getDouble("Entity.yaw");
		float pitch = (float) cfg.getDouble("Entity.pitch");
		World w = Bukkit.getWorld(cfg.getString("Entity.world"));
		Location loc = new Location(w,x,y,z,yaw,pitch);
		return loc;
	}

	public static Location getLobby() {
		double x = cfg.getDouble("Lobby.x");
		double y = cfg.getDouble("Lobby.y");
		double z = cfg.getDouble("Lobby.z");
		float yaw = (float) cfg.getDouble("Lobby.yaw");
		float pitch = (float) cfg.getDouble("Lobby.pitch");
		World w = Bukkit.getWorld(cfg.getString("Lobby.world"));
		Location loc = new Location(w,x,y,z,yaw,pitch);
		return loc;
	}

	/**
	 * Stores the same way as saveString: set, then save.
	 */
	public static void setString(String path,String s ) {
		cfg.set(path, s);
		save();
	}
	
	public static String getString(String path) {

		return cfg.getString(path);
	}

	public static Boolean setMapHolo(Location loc) {
		cfg.set("MapHolo.x",loc.getX());
		cfg.set("MapHolo.y",loc.getY());
		cfg.set("MapHolo.z",loc.getZ());
		cfg.set("MapHolo.pitch",loc.getPitch());
		cfg.set("MapHolo.yaw",loc.getYaw());
		cfg.set("MapHolo.world",loc.getWorld().getName());
		save();
		if(cfg.getString("MapHolo.world") == null)
			return false;
		else
			return true;

	}

	public static Location getMapHolo() {
		double x = cfg.getDouble("MapHolo.x");
		double y = cfg.getDouble("MapHolo.y");
		double z = cfg.getDouble("MapHolo.z");
		float yaw = (float) cfg.getDouble("MapHolo.yaw");
		float pitch = (float) cfg.getDouble("MapHolo.pitch");
		World w = Bukkit.getWorld(cfg.getString("MapHolo.world"));
		Location loc = new Location(w,x,y,z,yaw,pitch);
		return loc;
	}
	
	public static Boolean setStatHolo(Location loc) {
		cfg.set("StatHolo.x",loc.getX());
		cfg.set("StatHolo.y",loc.getY());
		cfg.set("StatHolo.z",loc.getZ());
		cfg.set("StatHolo.pitch",loc.getPitch());
		cfg.set("StatHolo.yaw",loc.getYaw());
		cfg.set("StatHolo.world",loc.getWorld().getName());
		save();
		if(cfg.getString("StatHolo.world") == null)
			return false;
		else
			return true;

	}
	
	public static Location getStatHolo() {
		double x = cfg.getDouble("StatHolo.x");
		double y = cfg.getDouble("StatHolo.y");
		double z = cfg.getDouble("StatHolo.z");
		float yaw = (float) cfg.getDouble("StatHolo.yaw");
		float pitch = (float) cfg.getDouble("StatHolo.pitch");
		World w = Bukkit.getWorld(cfg.getString("StatHolo.world"));
		Location loc = new Location(w,x,y,z,yaw,pitch);
		return loc;
	}
}
