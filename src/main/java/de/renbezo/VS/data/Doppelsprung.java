package de.renbezo.VS.data;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * OnMove turns a flight attempt into the double jump and takes flight away; landing on a block
 * gives it back, as long as the fight's kit has "dobblejump" on.
 */
public class Doppelsprung implements Listener {

	@EventHandler
	public void onLand(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Leave before the fight lookup below, so only a player in a started fight reaches it.
		if(PlayerStatAPI.getPlayersStat(p) != PLAYERSTAT.INGAME || !Plugin.getInstance().isFightStarted(p)) {
			return;
		}
		FightAPI fight = Plugin.getInstance().getRunningFights().get(p);
		// Clone first: subtract changes the Location in place, and getTo() is the event's own
		// target.
		Location below = e.getTo().clone().subtract(0, 1, 0);
		// Any block below other than air counts as ground, water included. This handler only
		// grants flight and never takes it away.
		if(KitAPI.getKitBooleanSetting(fight.getKitUUID(), "dobblejump") && below.getWorld().getBlockAt(below).getType() != Material.AIR) {
			p.setAllowFlight(true);
		}
	}

}
