package de.renbezo.VS.data;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

//Titel über NMS, wie HOLOAPI direkt an die Verbindung des Spielers

public class TitleAPI {

	/**
	 * Same as sendFullTitle, so the subtitle packet is always sent too.
	 */
	public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		sendFullTitle(p, fadeIn, stay, fadeOut, title, subtitle);
	}

	/**
	 * Sends the times first, then the subtitle, then the title, which makes the client show both.
	 */
	public static void sendFullTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		// This only works with the CraftBukkit v1_8_R3 player class. Any other server build fails
		// at this cast.
		PlayerConnection con = ((CraftPlayer) p).getHandle().playerConnection;
		// fadeIn, stay and fadeOut are in ticks.
		con.sendPacket(new PacketPlayOutTitle(fadeIn, stay, fadeOut));
		con.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, new ChatComponentText(subtitle)));
		con.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, new ChatComponentText(title)));
	}
}
