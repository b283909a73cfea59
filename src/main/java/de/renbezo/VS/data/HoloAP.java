/*
 * Shows a floating text label with an invisible, gravity-free armor stand whose custom name is
 * always displayed.
 */
package de.renbezo.VS.data;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class HoloAP {

	public ArmorStand stand;

	public HoloAP(Location loc, String name) {
		// Constructing an instance immediately spawns the stand in the world of loc.
		ArmorStand e = (ArmorStand) loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);

		this.stand = e;

		e.setVisible(false);
		e.setCustomName(name);
		e.setCustomNameVisible(true);
		e.setGravity(false);

	}

	public void remove() {
		stand.remove();
	}

	public void updateName(String name) {
		stand.setCustomName(name);
	}

	public void teleport(Location loc) {
		stand.teleport(loc);
	}

}
