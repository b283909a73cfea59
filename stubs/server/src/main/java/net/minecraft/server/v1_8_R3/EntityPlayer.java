// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): the server-side player with its ping and connection.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
    public int ping;
    public final PlayerConnection playerConnection;

    public EntityPlayer(String name) {
        playerConnection = new PlayerConnection(name);
    }
}
