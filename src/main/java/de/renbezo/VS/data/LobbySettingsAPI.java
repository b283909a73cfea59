/*
 * Keeps per-player boolean lobby settings in a YAML file named by the player's UUID; every call
 * reloads or rewrites that file from disk.
 */
package de.renbezo.VS.data;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LobbySettingsAPI {
	
	/**
	 * Shared by all methods and overwritten on each call, so they hold only the last player's
	 * file.
	 */
	private static File f;
	private static YamlConfiguration cfg;
	
	public static void setBoolean(Player p, String name , boolean b) {
		f = new File("plugins/SW/lobby/" + p.getUniqueId().toString() + ".yml");
		cfg = YamlConfiguration.loadConfiguration(f);
		
		cfg.set("."+name, b);
		
		try {
			cfg.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static boolean getBoolean(Player p,String name) {
		f = new File("plugins/SW/lobby/" + p.getUniqueId().toString() + ".yml");
		cfg = YamlConfiguration.loadConfiguration(f);
		
		// Yields false when the key or the file is absent.
		return cfg.getBoolean("."+name);
		
	}
	
	public static void reset(Player p) {
		f = new File("plugins/SW/lobby/" + p.getUniqueId().toString() + ".yml");
		// After deletion, every later getBoolean for this player returns false.
		f.delete();
	}
}
