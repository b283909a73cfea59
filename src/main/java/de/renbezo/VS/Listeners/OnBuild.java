/*
 * Cancels block breaking and placing for any player not in Command_build's build list. This
 * applies only once the plugin reports it is configured; before that, nothing is cancelled.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.Commands.Command_build;
import de.renbezo.VS.Plugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class OnBuild implements Listener{

	@EventHandler
	public void onBreak(BlockBreakEvent e){
		if(!Plugin.getInstance().isConfigurated())return;
		if(!Command_build.getBuildList().contains(e.getPlayer())){
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onPlace(BlockPlaceEvent e){
		if(!Plugin.getInstance().isConfigurated())return;
		if(!Command_build.getBuildList().contains(e.getPlayer())){
			e.setCancelled(true);
		}
	}
	
}
