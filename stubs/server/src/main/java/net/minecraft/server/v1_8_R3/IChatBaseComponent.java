// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): a chat text.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
    String getText();
}
