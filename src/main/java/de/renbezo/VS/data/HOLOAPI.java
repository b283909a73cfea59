/*
 * Shows a floating text label to single players by sending entity packets for an invisible armor
 * stand whose custom name is visible. The constructor builds the armor stand and announces it only
 * to the given player with a spawn packet. Later calls change the stored entity and send the
 * matching metadata, velocity, teleport or destroy packet to the player passed in. The stored
 * entity's id ties these packets to the same client-side label, so the constructor must run before
 * any other call.
 */
package de.renbezo.VS.data;

import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

//Hologramm über NMS, nur für den jeweiligen Spieler sichtbar

public class HOLOAPI {

	/**
	 * Entity whose id and state every later packet reads.
	 */
	EntityLiving ep;
	PacketPlayOutSpawnEntityLiving e;
	
	public HOLOAPI(Player p, Location loc, String text) {
		// Created at the origin and moved below; it is not added to the world, so only players who
		// are sent packets see it.
		EntityLiving el = new EntityArmorStand(((CraftWorld) loc.getWorld()).getHandle(), 0.0, 0.0, 0.0);
		this.ep = el;
		el.setCustomName(text);
		el.setInvisible(true);
		el.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
		el.setCustomNameVisible(true);
		((CraftPlayer)p).getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving(el));
	}
	
	/**
	 * Stores the name on the entity and sends its metadata, so p's client shows the new name.
	 */
	public void rename(Player p, String name) {
	    this.ep.setCustomName(name);
	    ((CraftPlayer)p).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityMetadata(this.ep.getId(), this.ep.getDataWatcher(), true));
	}
	
	/**
	 * Stores the motion on the entity and flags it changed, then sends it to p's client.
	 */
	public void setVelocity(Player p, Vector v) {
	    this.ep.motX = v.getX();
	    this.ep.motY = v.getY();
	    this.ep.motZ = v.getZ();
	    this.ep.velocityChanged = true;
	    ((CraftPlayer)p).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityVelocity(this.ep));
	}

	/**
	 * The stored position is updated first because the teleport packet reads it from the entity.
	 */
	public void teleport(Player p, Location loc) {
		double x = loc.getX();
		double y = loc.getY();
		double z = loc.getZ();
		float yaw = loc.getYaw();
		float pitch = loc.getPitch();
		this.ep.setLocation(x, y, z, yaw, pitch);
		((CraftPlayer)p).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityTeleport(this.ep));
	}
	
	/**
	 * Destroys the label on p's client only; other clients that were sent the spawn packet keep
	 * it.
	 */
	public void remove(Player p) {
		((CraftPlayer)p).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityDestroy(this.ep.getId()));
	}
}
