// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): an armour stand.
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand extends EntityLiving {
    public EntityArmorStand(World world, double x, double y, double z) {
        super(world);
        setLocation(x, y, z, 0, 0);
    }
}
