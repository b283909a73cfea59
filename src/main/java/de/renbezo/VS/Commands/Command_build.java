/*
 * Toggles a player's build mode. Being in the shared static list marks the mode: entering sets
 * creative with flight, and leaving restores survival and, if the plugin is configured, rejoins
 * the lobby without teleporting.
 */
package de.renbezo.VS.Commands;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.data.LobbyAPI;
import de.renbezo.VS.data.PlayerStatAPI;

import java.util.ArrayList;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_build implements CommandExecutor{

	/**
	 * Returned as-is by getBuildList, so other code sees this same list.
	 */
	public static ArrayList<Player> build = new ArrayList<>();

	public boolean onCommand(CommandSender cs, Command cmd, String lbl, String[] args) {
		Player p = (Player)cs;
		// Players in a running game are forced to survival, and their build state is left
		// unchanged.
		if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.INGAME) {
			p.setGameMode(GameMode.SURVIVAL);
			return false;
		}
		if(build.contains(p)) {
			build.remove(p);
			p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Du hast den BauModus §cverlassen.");
			p.setGameMode(GameMode.SURVIVAL);
			if(Plugin.getInstance().isConfigurated()) {
				LobbyAPI.joinLobbywithoutTP(p);
			}
		} else {
			p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Du hast den BauModus §abetreten.");
			build.add(p);
			p.setGameMode(GameMode.CREATIVE);
			p.setAllowFlight(true);
		}
		return false;	
	}

	public static ArrayList<Player> getBuildList() {
		return build;
	}

}
