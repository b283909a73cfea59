// Stand-in for the Spigot 1.8.8 server: an armour stand.
package org.bukkit.entity;

public interface ArmorStand extends Entity {
    void setVisible(boolean visible);

    void setGravity(boolean gravity);
}
