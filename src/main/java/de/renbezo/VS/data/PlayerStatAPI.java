/*
 * Tracks each Player's PLAYERSTAT in a map fetched from the plugin instance.
 */
package de.renbezo.VS.data;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class PlayerStatAPI {
	
	/**
	 * Read when the class initializes, so Plugin.getInstance() must already be set before first
	 * use.
	 */
	private static HashMap<Player, PLAYERSTAT> pstat = Plugin.getInstance().getPlayerStat();
	
	public static void setStat(Player p , PLAYERSTAT stat) {
		
		if(pstat.containsKey(p)) {
			pstat.remove(p);
			pstat.put(p, stat);
			
		}else {
			pstat.put(p, stat);
		}
		
		
	}
	
	public static PLAYERSTAT getPlayersStat(Player p) {

		if(pstat.containsKey(p)) {
			
			return pstat.get(p);
			
		}
		// Null means no stat was set for this player.
		return null;
	}
	

	
	

}
