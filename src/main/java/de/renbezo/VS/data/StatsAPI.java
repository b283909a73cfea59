/*
 * Keeps per-player counters in a YAML file named by the player's UUID under plugins/SW/Stats, one
 * key per StatistikType. Each call reloads the file, so a setStat is seen by the next getStat
 * without shared state.
 */
package de.renbezo.VS.data;

import de.renbezo.VS.StatistikType;

import java.io.File;
import java.io.IOException;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;

public class StatsAPI {
	
	public static void setStat(StatistikType stat, OfflinePlayer op, int value) {
		
		File f = new File("plugins/SW/Stats/" + op.getUniqueId() + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		
		// Other keys loaded from the file are saved back unchanged; an unmatched type rewrites the
		// file as is.
		if(stat == StatistikType.GAMESWON) {
			cfg.set("won", value);
		}else if(stat == StatistikType.KILLS) {
			cfg.set("kills", value);
		}else if(stat == StatistikType.LOSEDLIVES) {
			cfg.set("liveslosed", value);
		}else if(stat == StatistikType.LOSES) {
			cfg.set("lost", value);
		}else if(stat == StatistikType.PLAYEDGAMES) {
			cfg.set("played", value);
		}
		
		save(cfg, f);
	}
	
	public static double getKD(OfflinePlayer p) {
		int deaths = getStat(StatistikType.LOSES, p);
		int kills = getStat(StatistikType.KILLS, p);
		
		// With zero losses the double division yields Infinity, or NaN if kills are also zero; 6
		// kills and 4 losses give 1.5.
		return (double)kills / (double) deaths;
	}
	
	public static int getStat(StatistikType stat, OfflinePlayer op) {
		File f = new File("plugins/SW/Stats/" + op.getUniqueId() + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		
		if(stat == StatistikType.GAMESWON) {
			// A missing file or key reads as 0.
			return cfg.getInt("won");
		}else if(stat == StatistikType.KILLS) {
			return cfg.getInt("kills");
		}else if(stat == StatistikType.LOSEDLIVES) {
			return cfg.getInt("liveslosed");
		}else if(stat == StatistikType.LOSES) {
			return cfg.getInt("lost");
		}else if(stat == StatistikType.PLAYEDGAMES) {
			return cfg.getInt("played");
		}
		
		return 0;
	}
	
	public static void save(YamlConfiguration cfg, File f) {
		try {
			// Failures are only printed, so callers are not told the write failed.
			cfg.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
