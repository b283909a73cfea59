// Stand-in for the Spigot 1.8.8 server: an armour stand of the world.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class CraftArmorStand extends CraftEntity implements ArmorStand {
    private boolean visible = true;
    private boolean gravity = true;

    public CraftArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, location);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    @Override
    public String toString() {
        // Bukkit's CraftArmorStand prints only its class name; this one appends its state.
        return super.toString() + (visible ? "" : " invisible") + (gravity ? "" : " no gravity");
    }
}
