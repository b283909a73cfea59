/*
 * Keeps arena maps as YAML files under plugins/1vs1/Maps. MapData.yml holds the list of map names
 * under "maps", and each map has its own file with two spawnpoints. createData must run first,
 * since the static file and config are null until it does and every static list method uses them.
 * Constructing an instance writes a new map's spawnpoints and adds its name to the list;
 * getSpawnpoint later reads a map file by name without an instance.
 */
package de.renbezo.VS.data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class MapAPI {

	
	/**
	 * Per-map file and config, set by the constructor and read by the spawnpoint getters and save.
	 */
	File file;
	YamlConfiguration cfg;
	private static File mapDataFile;
	private static YamlConfiguration mapDataCfg;
	
	
	public static void createData() {
		mapDataFile = new File("plugins/1vs1/Maps/MapData.yml");
		mapDataCfg = YamlConfiguration.loadConfiguration(mapDataFile);
		// Writes an empty list when "maps" is missing or empty, so the key is present in the saved
		// file.
		if(mapDataCfg.getStringList("maps").size() == 0 || mapDataCfg.getShortList("maps") == null) {
			mapDataCfg.set("maps", new ArrayList<>());
		}
		saveMaps();  
	}

	 public static ArrayList<String> getMapList(){
		 return (ArrayList<String>) mapDataCfg.getStringList("maps");
	 }
	 
	 public static void setMapList(ArrayList<String> list) {
		 mapDataCfg.set("maps", list);
		 saveMaps();
	 }

	    public static void saveMaps() {
	        try {
	            mapDataCfg.save(mapDataFile);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }

	    

	public MapAPI(String Name, Location loc1, Location loc2) {
		
		file = new File("plugins/1vs1/Maps/"+Name+".yml");
		 cfg = YamlConfiguration.loadConfiguration(file);
		 
			// Yaw and pitch are stored as numbers and read back with getDouble, then cast to
			// float; the world is stored by name and looked up again on read.
			cfg.set(".spawnpoint1.x", loc1.getX());
			cfg.set(".spawnpoint1.y", loc1.getY());
			cfg.set(".spawnpoint1.z", loc1.getZ());
			cfg.set(".spawnpoint1.yaw", loc1.getYaw());
			cfg.set(".spawnpoint1.pitch", loc1.getPitch());
			cfg.set(".spawnpoint1.world", loc1.getWorld().getName());
			
			cfg.set(".spawnpoint2.x", loc2.getX());
			cfg.set(".spawnpoint2.y", loc2.getY());
			cfg.set(".spawnpoint2.z", loc2.getZ());
			cfg.set(".spawnpoint2.yaw", loc2.getYaw());
			cfg.set(".spawnpoint2.pitch", loc2.getPitch());
			cfg.set(".spawnpoint2.world", loc2.getWorld().getName());
			// The name goes onto the end of the list in MapData.yml, which setMapList saves.
			ArrayList<String> maps = getMapList();
			maps.add(Name);
			setMapList(maps);
			saveMaps();
			save();
	}
	
	 public Location getFirstSpawnpoint() {
			double x = cfg.getDouble(".spawnpoint1.x");
			double y = cfg.getDouble(".spawnpoint1.y");
			double z = cfg.getDouble(".spawnpoint1.z");
			float pitch = (float)cfg.getDouble(".spawnpoint1.pitch");
			float yaw = (float)cfg.getDouble(".spawnpoint1.yaw");
			World w = Bukkit.getWorld(cfg.getString(".spawnpoint1.world"));
			return new Location(w, x,y,z, yaw, pitch);
		}
		public Location getSecondSpawnpoint() {
			double x = cfg.getDouble(".spawnpoint2.x");
			double y = cfg.getDouble(".spawnpoint2.y");
			double z = cfg.getDouble(".spawnpoint2.z");
			float pitch = (float)cfg.getDouble(".spawnpoint2.pitch");
			float yaw = (float)cfg.getDouble(".spawnpoint2.yaw");
			World w = Bukkit.getWorld(cfg.getString(".spawnpoint2.world"));
			return new Location(w, x,y,z, yaw, pitch);
		}



	    /**
	     * Picks a map the player has selected in the map settings; with none selected, any map.
	     */
	    public static String getRandomMap(Player p) {
	    	Random r = new Random();
	    	ArrayList<String> maps = getMapList();

	    	// drop maps the player has not selected in the map settings
	    	maps.removeIf(s -> !KitAPI.getKitBooleanSetting(p.getUniqueId().toString(), ".maps."+s));
	    	// With no selected map left, the full list is used again; if the list itself is empty,
	    	// nextInt(0) throws IllegalArgumentException. Example: with maps A, B and C and only B
	    	// selected, the result is always B.
	    	if(maps.isEmpty()) {
	    		maps = getMapList();
	    	}
	    	
			return maps.get(r.nextInt(maps.size()));
	    }

		/**
		 * point picks the key prefix, so 1 reads spawnpoint1 and 2 reads spawnpoint2; the file is
		 * loaded again on each call.
		 */
		public static Location getSpawnpoint(String map, int point) {
			File l = new File("plugins/1vs1/Maps/"+map+".yml");
			YamlConfiguration c = YamlConfiguration.loadConfiguration(l);
			double x = c.getDouble(".spawnpoint"+point+".x");
			double y = c.getDouble(".spawnpoint"+point+".y");
			double z = c.getDouble(".spawnpoint"+point+".z");
			float pitch = (float)c.getDouble(".spawnpoint"+point+".pitch");
			float yaw = (float)c.getDouble(".spawnpoint"+point+".yaw");
			World w = Bukkit.getWorld(c.getString(".spawnpoint"+point+".world"));
			return new Location(w, x,y,z, yaw, pitch);
			}
public void	save() {
	try {
		cfg.save(file);
	} catch (IOException e) {
		e.printStackTrace();
	}
}

}
