/*
 * Builds per-player sidebars: a lobby board with the online count and stats, and a fight board
 * with ping, elapsed time and opponent. Every update creates a new Scoreboard instead of changing
 * the old one. startFightScoreboard runs a timer every 20 ticks that counts minutes and seconds in
 * the fightmin and fightsek maps and redraws the fight board. When the player leaves INGAME, it
 * clears those entries and hands the player back to the lobby board.
 */
package de.renbezo.VS.data;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.SCOREBOARDTYPE;
import de.renbezo.VS.StatistikType;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardAPI {

	/**
	 * Blank board from the latest setSB call, per player.
	 */
	private static HashMap<Player, Scoreboard> boards = new HashMap<>();
	private static HashMap<Player, Scoreboard> fightboards = new HashMap<>();
	private static HashMap<Player, Integer> fightmin = new HashMap<>();
	private static HashMap<Player, Integer> fightsek = new HashMap<>();
	
	/**
	 * The blank board created here is set and stored in boards; for the LOBBY type, setLobbySB
	 * then puts the lobby sidebar over it.
	 */
	public static void setSB(Player p, SCOREBOARDTYPE type) {
		
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		sb.registerNewObjective("aaa", "dummy");
		
		p.setScoreboard(sb);
		
		boards.put(p, sb);
		if(type == SCOREBOARDTYPE.LOBBY) {
			setLobbySB(p);
		}
	}
	
	public static void setLobbySB(Player p) {
		

		
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		// The sidebar lists scores from highest to lowest, so 11 is the top line and 3 the bottom.
		Objective obj = sb.registerNewObjective(p.getName(), "dummy");

		obj.setDisplayName("§6"+p.getName());
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.getScore("§7» Aktuell Online§8:").setScore(11);
		obj.getScore("§a"+Bukkit.getOnlinePlayers().size()).setScore(10);
		
		obj.getScore("          ").setScore(9);
		
		obj.getScore("§7» Statistiken:").setScore(8);
		obj.getScore("§7Kills§8: §a"+StatsAPI.getStat(StatistikType.KILLS, p)).setScore(7);
		obj.getScore("§7Tode§8: §a"+StatsAPI.getStat(StatistikType.LOSES, p)).setScore(6);
		obj.getScore("§7Gespielt§8: §a"+StatsAPI.getStat(StatistikType.PLAYEDGAMES, p)).setScore(5);
		obj.getScore("§7Gewonnen§8: §a"+StatsAPI.getStat(StatistikType.GAMESWON, p)).setScore(4);
		obj.getScore("§7Verloren§8: §a"+StatsAPI.getStat(StatistikType.LOSES, p)).setScore(3);

		p.setScoreboard(sb);
		
		
	}
	
public static void setFightSB(Player p, String finishtime, String matename) {
		

		
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		Objective obj = sb.registerNewObjective(p.getName(), "dummy");

		obj.setDisplayName("§c§l 1vs1 Kampf ");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.getScore("§7» Dein Ping§8: §a"+API.getPing(p)).setScore(8);
		// Each line is its own entry string, so the blank spacer lines differ in their number of
		// spaces; two equal strings would share one line.
		obj.getScore("   ").setScore(7);

		obj.getScore("§7» Dauer§8:   ").setScore(6);
		obj.getScore("§3"+finishtime).setScore(5);
		
		obj.getScore("          ").setScore(4);
		
		obj.getScore("§7» Gegenspieler§8: ").setScore(3);
		obj.getScore("§3"+matename).setScore(2);
		obj.getScore("  ").setScore(1);
		
		obj.getScore("§7» Ping: §3"+API.getPing(Bukkit.getPlayer(matename))).setScore(0);
		


		p.setScoreboard(sb);
		
		
	}

public static void startFightScoreboard(Player p, String mate) {

	new BukkitRunnable() {
		
		@Override
		public void run() {
			// Once the player is no longer INGAME the timer stops, the counters are dropped so the
			// next fight starts at 00:00, and the lobby board is set.
			if(PlayerStatAPI.getPlayersStat(p) != PLAYERSTAT.INGAME) {
				cancel();
				fightsek.remove(p);
				fightmin.remove(p);
				p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
				ScoreboardAPI.setSB(p, SCOREBOARDTYPE.LOBBY);
				return;
				
			} else {
				int sek;
				if(fightsek.containsKey(p))
					sek = fightsek.get(p);
				else
					sek = 0;
				int min;
				if(fightmin.containsKey(p))
				min = fightmin.get(p);
				else
					min = 0;
				// Example: a stored 0:59 becomes 1:00; 1:05 is shown as "01:05", with a leading
				// zero below 10.
				if(++sek == 60) {
					min++;
					sek = 0;
				}	
				fightsek.put(p, sek);
				fightmin.put(p, min);
				String mins = "";
				
				if(min < 10) {
					mins = "0"+min;
				} else {
					mins = min+"";
				}
				
				String seks = "";
				if(sek < 10) {
					seks = "0"+sek;
				} else {
					seks = sek+"";
				}
				String time = mins+":"+seks;
				ScoreboardAPI.setFightSB(p, time, mate);
			}
		}
	}.runTaskTimer(Plugin.getInstance(), 20, 20);
	
}
	
	
}
