// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): removes entities from the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityDestroy implements Packet {
    private final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids) {
        this.ids = ids;
    }

    @Override
    public void handle(PlayerConnection client) {
        for (int id : ids) {
            client.destroy(id);
        }
    }
}
