// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): a living entity.
package net.minecraft.server.v1_8_R3;

public abstract class EntityLiving extends Entity {
    public EntityLiving(World world) {
        super(world);
    }
}
