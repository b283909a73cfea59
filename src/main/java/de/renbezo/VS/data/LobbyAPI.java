/*
 * Puts a player into the lobby state. It may join the auto queue, teleports to the lobby spawn
 * from Settings, and resets inventory, experience, health, food, effects and game mode. It then
 * rebuilds lobby sidebars, respawns the statistics display, clears chat, marks the player LOBBY in
 * PlayerStatAPI and fills the hotbar. Visibility is settled pairwise through showInLobby with each
 * online player not held in the plugin's in-fight collection. joinLobbywithoutTP repeats the reset
 * and the hotbar without moving the player.
 */
package de.renbezo.VS.data;

import de.renbezo.RankAPI.API.AutoNickAPI;
import de.renbezo.RankAPI.API.Rank;
import de.renbezo.RankAPI.API.RankAPI;
import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public class LobbyAPI {

	public static void joinLobby(Player p) {
		
		// With the player's "AWS" lobby setting on, API.joinAutoWS runs before any of the reset
		// below; the same setting decides the slot-1 dye further down.
		if(LobbySettingsAPI.getBoolean(p, "AWS"))
				API.joinAutoWS(p);
		

		
		
		p.teleport(Settings.getLobby());
		p.getInventory().clear();
		p.setExp(0);
		p.setGameMode(GameMode.ADVENTURE);
		if(p.getMaxHealth() < 20)
			p.setMaxHealth(20);
			p.setHealth(20);
			p.setMaxHealth(20);
			// Rebuilds the sidebar of every online player already marked LOBBY who has the
			// scoreboard setting on, so each shows the new online count. The joining player is
			// marked LOBBY only later, so unless already LOBBY it is handled by the check just
			// below.
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(PlayerStatAPI.getPlayersStat(all) == PLAYERSTAT.LOBBY)
					if(LobbySettingsAPI.getBoolean(all, "scoreboard"))
					ScoreboardAPI.setLobbySB(all);
			}
		if(LobbySettingsAPI.getBoolean(p, "scoreboard"))
		ScoreboardAPI.setLobbySB(p);
		
		// The set the player already has goes first, so one set with the current numbers stands.
		API.killStats(p);
		API.spawnStatistiks(p);
		for (PotionEffect effect : p.getActivePotionEffects()) {
			p.removePotionEffect(effect.getType());
		}
			// Players in the in-fight collection are left out, so their visibility is not changed
			// here; every other online player, p included, goes through showInLobby.
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(!Plugin.getInstance().getInFight().contains(all)) {
					showInLobby(p, all);
				}
			
		}
		
		p.setFoodLevel(20);

			API.clearChat(p);

		
		PlayerStatAPI.setStat(p, PLAYERSTAT.LOBBY);
		
		ItemStack kits = new ItemStack(Material.PAPER);
		ItemMeta mkits = kits.getItemMeta();
		// Each § plus one character is a Minecraft formatting code that colours the text after it.
		mkits.setDisplayName("§6Kit Ändern §7(Rechtsklick)");
		
		ArrayList<String> lkits = new ArrayList<>();
		lkits.add("§7Hier kannst du dein Kit bearbeiten.");
		mkits.setLore(lkits);
		
		kits.setItemMeta(mkits);
		p.getInventory().setItem(4, kits);
		
		ItemStack ask = new ItemStack(Material.IRON_SWORD);
		ItemMeta mask = ask.getItemMeta();
		
		mask.setDisplayName("§eSpieler Herausfordern §7(Rechtsklick)");
		
		ArrayList<String> lask = new ArrayList<>();
		lask.add("§7Fordere einen beliebigen");
		lask.add("§7Spieler zum Kamp heraus.");
		mask.setLore(lask);
		
		ask.setItemMeta(mask);

		// Hotbar slots are fixed: 0 challenge, 1 auto-queue, 2 spectate, 4 kit, 6 settings, 7
		// auto-nick, 8 leave. The click handlers tell them apart by type, the dyes by durability.
		p.getInventory().setItem(8, ItemAPI.createItem(Material.INK_SACK, "§cSpiel verlassen §7(Rechtsklick)", 1, 8));
		p.getInventory().setItem(6, ItemAPI.createItem(Material.COMMAND, "§b1vs1 Einstellungen §7(Rechtsklick)", 1));
		p.getInventory().setItem(2, ItemAPI.createItem(Material.GHAST_TEAR, "§dZuschauen §7(Rechtsklick)", 1));
		// The dye's data value follows the "AWS" setting: 10 with a green name when on, 1 with a
		// red name when off.
		if(LobbySettingsAPI.getBoolean(p, "AWS"))
			p.getInventory().setItem(1, ItemAPI.createItem(Material.INK_SACK, "§aAutomatische Warteschlange §7(Rechtsklick)", 1, 10));
		else
			p.getInventory().setItem(1, ItemAPI.createItem(Material.INK_SACK, "§cAutomatische Warteschlange §7(Rechtsklick)", 1, 1));
		// Slot 7 gets the name tag only when hasGameAPI is true and the player either holds a rank
		// other than Rank.Player or is nicked right now; otherwise it stays empty after the clear
		// above. Its label reads An or Aus from RankAPI.isAutoNick.
		if(Plugin.getInstance().hasGameAPI()) {
		if(RankAPI.getRank(p) != Rank.Player || AutoNickAPI.isPlayerNicked(p)) {
			if(RankAPI.isAutoNick(p)) {
				p.getInventory().setItem(7, ItemAPI.createItem(Material.NAME_TAG, "§eAutomatisches Nicken §7(§aAn§7)", 1));
				
			} else {
				p.getInventory().setItem(7, ItemAPI.createItem(Material.NAME_TAG, "§eAutomatisches Nicken §7(§cAus§7)", 1));
			}
		}
		}
		
		p.getInventory().setItem(0, ask);
	}
	
	/**
	 * Shows the two players to each other, but a player with the silent lobby on sees nobody.
	 */
	public static void showInLobby(Player p, Player all) {
		// Each direction follows the viewer's own setting: if all has silentlobby on and p has it
		// off, all no longer sees p while p still sees all.
		if(LobbySettingsAPI.getBoolean(all, "silentlobby")) all.hidePlayer(p); else all.showPlayer(p);
		if(LobbySettingsAPI.getBoolean(p, "silentlobby")) p.hidePlayer(all); else p.showPlayer(all);
	}

	/**
	 * Same reset and hotbar as joinLobby, but with no teleport, no health or scoreboard changes,
	 * no stats spawn, no chat clear and no auto-queue join.
	 */
	public static void joinLobbywithoutTP(Player p) {
		// Clearing first means any slot the hotbar code below does not fill ends up empty,
		// including slot 7 when the name tag is not given.
		p.getInventory().clear();
		p.setExp(0);
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(!Plugin.getInstance().getInFight().contains(all)) {
					showInLobby(p, all);
				}
		}
		for (PotionEffect effect : p.getActivePotionEffects()) {
			p.removePotionEffect(effect.getType());
		}
		p.setFoodLevel(20);
		p.setGameMode(GameMode.ADVENTURE);
		
		PlayerStatAPI.setStat(p, PLAYERSTAT.LOBBY);
		
		ItemStack kits = new ItemStack(Material.PAPER);
		ItemMeta mkits = kits.getItemMeta();
		mkits.setDisplayName("§6Kit Ändern §7(Rechtsklick)");
		
		ArrayList<String> lkits = new ArrayList<>();
		lkits.add("§7Hier kannst du dein Kit bearbeiten.");
		mkits.setLore(lkits);
		
		kits.setItemMeta(mkits);
		p.getInventory().setItem(4, kits);
		
		ItemStack ask = new ItemStack(Material.IRON_SWORD);
		ItemMeta mask = ask.getItemMeta();
		
		mask.setDisplayName("§eSpieler Herausfordern §7(Rechtsklick)");
		
		ArrayList<String> lask = new ArrayList<>();
		lask.add("§7Fordere einen beliebigen");
		lask.add("§7Spieler zum Kamp heraus.");
		mask.setLore(lask);
		
		ask.setItemMeta(mask);

		p.getInventory().setItem(8, ItemAPI.createItem(Material.INK_SACK, "§cSpiel verlassen §7(Rechtsklick)", 1, 8));
		p.getInventory().setItem(6, ItemAPI.createItem(Material.COMMAND, "§b1vs1 Einstellungen §7(Rechtsklick)", 1));
		p.getInventory().setItem(2, ItemAPI.createItem(Material.GHAST_TEAR, "§dZuschauen §7(Rechtsklick)", 1));
		if(LobbySettingsAPI.getBoolean(p, "AWS"))
			p.getInventory().setItem(1, ItemAPI.createItem(Material.INK_SACK, "§aAutomatische Warteschlange §7(Rechtsklick)", 1, 10));
		else
			p.getInventory().setItem(1, ItemAPI.createItem(Material.INK_SACK, "§cAutomatische Warteschlange §7(Rechtsklick)", 1, 1));
		p.getInventory().setItem(0, ask);
		if(Plugin.getInstance().hasGameAPI()) {
		if(RankAPI.getRank(p) != Rank.Player || AutoNickAPI.isPlayerNicked(p)) {
			if(RankAPI.isAutoNick(p)) {
				p.getInventory().setItem(7, ItemAPI.createItem(Material.NAME_TAG, "§eAutomatisches Nicken §7(§aAn§7)", 1));
				
			} else {
				p.getInventory().setItem(7, ItemAPI.createItem(Material.NAME_TAG, "§eAutomatisches Nicken §7(§cAus§7)", 1));
			}
		}
		}
	
	}
}
