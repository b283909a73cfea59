// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): spawns a living entity on the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet {
    private final int id;
    private final String name;
    private final double x, y, z;

    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
        id = entity.getId();
        name = entity.getCustomNameVisible() ? entity.getCustomName() : "";
        x = entity.locX;
        y = entity.locY;
        z = entity.locZ;
    }

    @Override
    public void handle(PlayerConnection client) {
        client.spawn(id, name, x, y, z);
    }
}
