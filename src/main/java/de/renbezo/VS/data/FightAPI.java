/*
 * Sets up and runs a one-on-one fight between two players, using a stored kit and a map. The
 * constructor takes both players out of the auto list, the build list, their stats and the WS_API
 * list, and gives each a fresh fight scoreboard. It then registers both in the plugin's in-fight
 * list and running-fights map, loads the kit named by uid, teleports them to the map's two
 * spawnpoints and makes them visible only to each other. A repeating task counts down and then
 * calls startFight, which sets isStarted and switches both scoreboards, so isStarted reads false
 * during the countdown.
 */
package de.renbezo.VS.data;

import de.renbezo.VS.Commands.Command_build;
import de.renbezo.VS.Listeners.OnDamage;
import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class FightAPI {
	Player p1;
	Player p2;
	String uuid;
	/**
	 * Countdown value shown as a title and decremented by the timer task; starting at 5 gives five
	 * numbered titles before the fight begins.
	 */
	int time_left = 5;
	/**
	 * Set to true only by startFight.
	 */
	boolean isStarted = false;
	
	/**
	 * uid is the owner key of the kit in the kits config; map names the map whose spawnpoints 1
	 * and 2 are used.
	 */
	public FightAPI(Player spieler1, Player spieler2, String map, String uid) {
		//Startet einen neunen kampf
		
		ArrayList<Player> aws = API.getAutoWS();
			//Spieler aus allen API's entfernen
			if(aws.contains(spieler1)) {
				aws.remove(spieler1);
			}
			if(aws.contains(spieler2)) {
				aws.remove(spieler2);
			}
			// The list is changed in place and then written back through setAutoWs.
			API.setAutoWs(aws);
		if(Command_build.getBuildList().contains(spieler1)) {
			Command_build.getBuildList().remove(spieler1);
		}
		if(Command_build.getBuildList().contains(spieler2)) {
			Command_build.getBuildList().remove(spieler2);
		} 
		API.killStats(spieler1);
		API.killStats(spieler2);
		if(WS_API.ListWS().contains(spieler1)) {
			WS_API.quitWS(spieler1);
		}
		if(WS_API.ListWS().contains(spieler2)) {
			WS_API.quitWS(spieler2);
		}
		
		spieler1.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		spieler2.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		ScoreboardAPI.setFightSB(spieler1, "00:00", spieler2.getName());
		ScoreboardAPI.setFightSB(spieler2, "00:00", spieler1.getName());
		p1 = spieler1;
		p2 = spieler2;
		uuid = uid;
		//Spieler in die inFight liste einfügen
		ArrayList<Player> inFight = Plugin.getInstance().getInFight();
		inFight.add(spieler2);
		inFight.add(spieler1);
		Plugin.getInstance().setInFight(inFight);
		//Zusätzliche vorbereitungen
		p1.setHealthScale(KitAPI.getKitIntSetting(spieler1, "health"));
		p2.setHealthScale(KitAPI.getKitIntSetting(spieler1, "health"));
		p1.setMaxHealth(KitAPI.getKitIntSetting(spieler1, "health"));
		p2.setMaxHealth(KitAPI.getKitIntSetting(spieler1, "health"));
		// 20*4 = 80 ticks, about four seconds of regeneration at amplifier 10.
		p1.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20*4, 10));
		p2.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20*4, 10));
		HashMap<Player, Player> asked = OnDamage.getAsked();
			asked.remove(spieler1);
			asked.remove(spieler2);
		    OnDamage.setAsked(asked);
		API.clearChat(p2);
		API.clearChat(p1);
		p1.getInventory().clear();
		p2.getInventory().clear();
		// Fills each numbered slot from the uid kit; this overload sets no armour.
		KitAPI.loadKit(p1, p2, uuid);
		// Flight is enabled only when the kit's 'dobblejump' flag is true; a missing flag reads as
		// false.
		if(KitAPI.getKitBooleanSetting(uuid, "dobblejump")) {
			p1.setAllowFlight(true);
			p2.setAllowFlight(true);
		}
		p1.teleport(MapAPI.getSpawnpoint(map, 1));
		p2.teleport(MapAPI.getSpawnpoint(map, 2));
		// Both players map to this same instance, so either fighter finds the fight, and getVs
		// gives the other one.
		HashMap<Player, FightAPI> fights = Plugin.getInstance().getRunningFights();
			fights.put(p1, this);
			fights.put(p2, this);
		Plugin.getInstance().setRunningFights(fights);
		PlayerStatAPI.setStat(p1, PLAYERSTAT.INGAME);
		PlayerStatAPI.setStat(p2, PLAYERSTAT.INGAME);
		// This loop hides both fighters from everyone online, each other included, and the next
		// loop hides everyone from the fighters. The showPlayer calls must come after both loops,
		// or the fighters would stay hidden from each other.
		for(Player all : Bukkit.getOnlinePlayers()) {
			all.hidePlayer(p1);
			all.hidePlayer(p2);
		}
		for(Player all : Bukkit.getOnlinePlayers()) {
			p1.hidePlayer(all);
			p2.hidePlayer(all);
		}
		p1.showPlayer(p2);
		p2.showPlayer(p1);
		p1.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Gegenspieler§8: §b" + p2.getName());
		p2.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Gegenspieler§8: §b" + p1.getName());
		p1.sendMessage("§7§bKit Einstellungen§7:");
		p2.sendMessage("§7§bKit Einstellungen§7:");
		if(KitAPI.getKitBooleanSetting(uid, "dobblejump") == true) {
			p1.sendMessage("§eDoppelsprung: §aAn");
			p2.sendMessage("§eDoppelsprung: §aAn");
		}else{
			p1.sendMessage("§eDoppelsprung: §cAus");
			p2.sendMessage("§eDoppelsprung: §cAus");
		}
		if(KitAPI.getKitBooleanSetting(uid, "falldamage") == true) {
			p1.sendMessage("§eFallschaden: §aAn");
			p2.sendMessage("§eFallschaden: §aAn");
		}else{
			p1.sendMessage("§eFallschaden: §cAus");
			p2.sendMessage("§eFallschaden: §cAus");
		}
		if(KitAPI.getKitBooleanSetting(uid, "soupen") == true) {
			p1.sendMessage("§eSoupen: §aAn");
			p2.sendMessage("§eSoupen: §aAn");
		}else{
			p1.sendMessage("§eSoupen: §cAus");
			p2.sendMessage("§eSoupen: §cAus");
		}
		
		//Runnable um den countdown zu machen
		
		final BukkitRunnable b = new BukkitRunnable() {
			@Override
			public void run() {
				if(time_left >= 1) {
					for(Player all : Bukkit.getOnlinePlayers()) {
						// Only the two fighters receive the countdown titles.
						if(all == p1 || all == p2) {
							TitleAPI.sendFullTitle(all, 0, 30, 0, "§b" + time_left, "§7Bereite dich schonmal vor.");
							p1.setGameMode(GameMode.SURVIVAL);
							p2.setGameMode(GameMode.SURVIVAL);
						}
					}
					time_left--;
				}else if(time_left == 0) {
					cancel();
					startFight();
					for(Player all : Bukkit.getOnlinePlayers()) {
						if(all == p1 || all == p2) {
							TitleAPI.sendFullTitle(all, 0, 30, 0, "§aEs geht los", "§7Viel Glück");
						}
					}
				}
			}
		};
		// Starts after 30 ticks and repeats every 30 ticks. The runs with time_left 5 down to 1
		// show numbered titles, and the sixth run, at 0, cancels the task and starts the fight, so
		// the start comes 6 × 30 = 180 ticks after construction.
		b.runTaskTimer(Plugin.getInstance(), 30L, 30L);
	}
	
	/**
	 * Matches by UUID and returns p's opponent, or null when p is neither fighter.
	 */
	public Player getVs(Player p) {
		if(p1.getUniqueId().equals(p.getUniqueId())) {
			return p2;
		}else if(p2.getUniqueId().equals(p.getUniqueId())) {
			return p1;
		}
		return null;
	}
	
	public String getKitUUID() {
		return uuid;
	}
	
	public boolean isStarted() {
		return isStarted;
	}
	
	/**
	 * Called by the countdown task once time_left reaches 0.
	 */
	public void startFight() {
		isStarted = true;
		ScoreboardAPI.startFightScoreboard(p1, p2.getName());
		ScoreboardAPI.startFightScoreboard(p2, p1.getName());
	}
}
