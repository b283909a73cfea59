// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): an entity's motion sent to the client; moving it by that motion is the client's renderer, which is not rebuilt.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityVelocity implements Packet {
    public PacketPlayOutEntityVelocity(Entity entity) {
    }

    @Override
    public void handle(PlayerConnection client) {
    }
}
