// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): PacketPlayOutEntityVelocity built without an entity: it names none, so the client changes nothing.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityVelocity implements Packet {
    @Override
    public void handle(PlayerConnection client) {
    }
}
