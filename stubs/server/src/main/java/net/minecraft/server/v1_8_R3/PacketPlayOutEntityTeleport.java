// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): moves an entity on the client to the entity's place.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityTeleport implements Packet {
    private final int id;
    private final double x, y, z;

    public PacketPlayOutEntityTeleport(Entity entity) {
        id = entity.getId();
        x = entity.locX;
        y = entity.locY;
        z = entity.locZ;
    }

    @Override
    public void handle(PlayerConnection client) {
        client.move(id, x, y, z);
    }
}
