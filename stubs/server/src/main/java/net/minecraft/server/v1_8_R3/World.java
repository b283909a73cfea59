// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): the server-side handle of a world.
package net.minecraft.server.v1_8_R3;

public class World {
}
