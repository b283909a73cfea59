package de.renbezo.VS.Listeners;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.data.PlayerStatAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Players only get hungry in a fight; in the lobby, in kit editing and when spectating the food
 * level stays.
 */
public class FoodLevelChange implements Listener {

	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		// Every stat other than INGAME cancels the change, whether the food level would go up or
		// down.
		if(PlayerStatAPI.getPlayersStat((Player) e.getEntity()) != PLAYERSTAT.INGAME) {
			e.setCancelled(true);
		}
	}

}
