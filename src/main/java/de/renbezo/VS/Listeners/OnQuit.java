/*
 * Turns a quit during a fight into a forfeit. For every quitter the default quit broadcast is
 * blanked. If the quitter was INGAME, the other player in their fight wins. That player gets a
 * title and a message, returns to the lobby at full health, and loses flight. Both players leave
 * the shared in-fight and running-fight collections, and the match is counted in the stored
 * statistics. A delayed task then explains the automatic win.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.StatistikType;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.FightAPI;
import de.renbezo.VS.data.LobbyAPI;
import de.renbezo.VS.data.PlayerStatAPI;
import de.renbezo.VS.data.StatsAPI;
import de.renbezo.VS.data.TitleAPI;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class OnQuit implements Listener {
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		final Player p = e.getPlayer();
		
		// Setting null suppresses the quit broadcast for every leaving player, not only those in a
		// fight.
		e.setQuitMessage(null);

		if (PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.INGAME) {

			FightAPI fight = Plugin.getInstance().getRunningFights().get(p);
			// The quitter's fight resolves the other participant through getVs, and that player is
			// treated as the winner.
			final Player killer = fight.getVs(p);
			TitleAPI.sendFullTitle(killer, 5, 40, 5, "§aGewonnen", "§7Du hast gegen §b" + p.getName() + " §7Gewonnen");
			killer.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Dein Gegner hat den Kampf §cverlassen§7.");
			PlayerStatAPI.setStat(killer, PLAYERSTAT.LOBBY);
			Plugin.getInstance().getInFight().remove(p);
			Plugin.getInstance().getInFight().remove(killer);
			LobbyAPI.joinLobby(killer);
			killer.setHealth(20.0);

			// Both players are keys in this map, so both entries are removed before the map is
			// stored back.
			HashMap<Player, FightAPI> fights = Plugin.getInstance().getRunningFights();
			fights.remove(p);
			fights.remove(killer);
			Plugin.getInstance().setRunningFights(fights);
			killer.setAllowFlight(false);
			// Each update reads the stored count and writes it plus one, so a winner with 4 wins
			// ends with 5.
			StatsAPI.setStat(StatistikType.GAMESWON, Bukkit.getOfflinePlayer(killer.getName()), (StatsAPI.getStat(StatistikType.GAMESWON, Bukkit.getOfflinePlayer(killer.getName())) + 1));
			StatsAPI.setStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(killer.getName()), (StatsAPI.getStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(killer.getName())) + 1));
			StatsAPI.setStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(p.getName()), (StatsAPI.getStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(p.getName())) + 1));
			StatsAPI.setStat(StatistikType.KILLS, Bukkit.getOfflinePlayer(killer.getName()), (StatsAPI.getStat(StatistikType.KILLS, Bukkit.getOfflinePlayer(killer.getName())) + 1));
			StatsAPI.setStat(StatistikType.LOSES, Bukkit.getOfflinePlayer(p.getName()), (StatsAPI.getStat(StatistikType.LOSES, Bukkit.getOfflinePlayer(p.getName())) + 1));
			API.updateStats(killer);

			// Runs 40 ticks later, two seconds at the normal 20 ticks per second.
			new BukkitRunnable() {
				@Override
				public void run() {
					killer.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cDein Kampf wurde abgebrochen, da dein Gegenspieler den Server verlassen hat.");
					killer.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Somit hast du automatisch §aGewonnen§7!");
				}
			}.runTaskLater(Plugin.getInstance(), 40L);



		}
	}

}
