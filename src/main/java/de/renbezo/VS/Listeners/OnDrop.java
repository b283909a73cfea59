/*
 * Stops players from dropping items while their stat is LOBBY or KIT. In any other stat, drops go
 * through.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.data.PlayerStatAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class OnDrop implements Listener{

	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		
		Player p = e.getPlayer();
		if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY || PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.KIT){
			e.setCancelled(true);
		}
		
	}
	
}
