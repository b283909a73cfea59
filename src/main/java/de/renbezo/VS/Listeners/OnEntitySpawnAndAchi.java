/*
 * Cancels the spawn of any entity other than a player, villager or armor stand, and cancels every
 * achievement award.
 */
package de.renbezo.VS.Listeners;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;

public class OnEntitySpawnAndAchi implements Listener{

	@EventHandler
	public void onSpawn(EntitySpawnEvent e){
		// Works as a list of three allowed types: any other type, such as a mob, has its spawn
		// cancelled.
		if(e.getEntity().getType() != EntityType.PLAYER && e.getEntity().getType() != EntityType.VILLAGER && e.getEntity().getType() != EntityType.ARMOR_STAND){e.setCancelled(true);}
	}
	
	@EventHandler
	public void onAchi(PlayerAchievementAwardedEvent e){
		
		e.setCancelled(true);
		
	}
	
}
