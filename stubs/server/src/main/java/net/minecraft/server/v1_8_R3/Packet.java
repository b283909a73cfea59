// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): a packet to a client; handle is what the client makes of it.
package net.minecraft.server.v1_8_R3;

public interface Packet {
    void handle(PlayerConnection client);
}
