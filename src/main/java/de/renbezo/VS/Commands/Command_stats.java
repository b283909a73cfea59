/*
 * Prints 1vs1 statistics to the sender after clearing their chat. Any argument count other than
 * one shows the sender's own played games, kills, lost lives, losses, wins and K/D. Exactly one
 * argument looks that name up as an offline player and shows the same figures, or a notice if they
 * have played no games.
 */
package de.renbezo.VS.Commands;

import de.renbezo.VS.Plugin;
import de.renbezo.VS.StatistikType;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_stats implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String lbl, String[] args) {
		Player p = (Player)cs;
		if(args.length != 1) {
			API.clearChat(p);
			p.sendMessage(Plugin.getInstance().getPrefix() + " §a§l1vs1 Stats ");
			// Each figure is fetched again through Bukkit.getOfflinePlayer using the sender's name
			// rather than the Player object.
			p.sendMessage(Plugin.getInstance().getPrefix() + " §7Gespielt§8: §6" + StatsAPI.getStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(p.getName())));
			p.sendMessage(Plugin.getInstance().getPrefix() + " §7Kills§8: §6" + StatsAPI.getStat(StatistikType.KILLS, Bukkit.getOfflinePlayer(p.getName())));
			p.sendMessage(Plugin.getInstance().getPrefix() + " §7Verlorene Leben§8: §6" + StatsAPI.getStat(StatistikType.LOSEDLIVES, Bukkit.getOfflinePlayer(p.getName())));
			p.sendMessage(Plugin.getInstance().getPrefix() + " §7Verlorene Spiele§8: §6" + StatsAPI.getStat(StatistikType.LOSES, Bukkit.getOfflinePlayer(p.getName())));
			p.sendMessage(Plugin.getInstance().getPrefix() + " §7Gewonnene Spiele§8: §6" + StatsAPI.getStat(StatistikType.GAMESWON, Bukkit.getOfflinePlayer(p.getName())));
			// Own K/D is taken from the online Player, while the other figures use an
			// OfflinePlayer.
			p.sendMessage(Plugin.getInstance().getPrefix() + " §7K/D§8: §6" + StatsAPI.getKD(p));
		} else if(args.length >= 1) {
			OfflinePlayer op = Bukkit.getOfflinePlayer(args[0]);
			API.clearChat(p);
			// A played-games count of zero is treated as having no record, and none of the other
			// figures are shown.
			if(StatsAPI.getStat(StatistikType.PLAYEDGAMES, op) == 0) {
				p.sendMessage(Plugin.getInstance().getPrefix() + " §cDieser Spieler hat noch kein Spiel gespielt.");
			} else {
				p.sendMessage(Plugin.getInstance().getPrefix() + " §a§lStats von " + op.getName());
				p.sendMessage(Plugin.getInstance().getPrefix() + " §7Gespielt§8: §6" + StatsAPI.getStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(op.getName())));
				p.sendMessage(Plugin.getInstance().getPrefix() + " §7Kills§8: §6" + StatsAPI.getStat(StatistikType.KILLS, Bukkit.getOfflinePlayer(op.getName())));
				p.sendMessage(Plugin.getInstance().getPrefix() + " §7Verlorene Leben§8: §6" + StatsAPI.getStat(StatistikType.LOSEDLIVES, Bukkit.getOfflinePlayer(op.getName())));
				p.sendMessage(Plugin.getInstance().getPrefix() + " §7Verlorene Spiele§8: §6" + StatsAPI.getStat(StatistikType.LOSES, Bukkit.getOfflinePlayer(op.getName())));
				p.sendMessage(Plugin.getInstance().getPrefix() + " §7Gewonnene Spiele§8: §6" + StatsAPI.getStat(StatistikType.GAMESWON, Bukkit.getOfflinePlayer(op.getName())));
				p.sendMessage(Plugin.getInstance().getPrefix() + " §7K/D§8: §6" + StatsAPI.getKD(op));
			}
		}
		
		return false;
	}

}
