/*
 * Stores player kits in a YAML file, loaded once into a static config when the class loads, and
 * applies them to players. Slots are kept under the owner's UUID followed by 'Kit.Slot' and the
 * slot index, armour under 'Kit.helmet' and similar keys, and settings under 'Kit.Settings.' plus
 * the setting name. joinKit opens a player's own kit for editing in creative mode, saveKit writes
 * the inventory back and switches to survival, and loadKit copies a kit, named by its owner's UUID
 * string, onto fighters. The setting writers save the file at once, while saveArmour only changes
 * the in-memory config.
 */
package de.renbezo.VS.data;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class KitAPI {
	/**
	 * The path is relative to the server's working directory; if the file is missing,
	 * loadConfiguration gives an empty config.
	 */
	private static File f = new File("plugins/SW/Kits.yml");
	private static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
	/**
	 * The stored slots are loaded first, then slot 8 is overwritten with the save chest, so any
	 * item the kit holds there is replaced in the editor.
	 */
	public static void joinKit(Player p) {
		if(WS_API.ListWS().contains(p)) {
			WS_API.quitWSKit(p);
		}
		p.setGameMode(GameMode.CREATIVE);
		p.setAllowFlight(false);
		p.getInventory().clear();
		PlayerStatAPI.setStat(p, PLAYERSTAT.KIT);
		if(!isKit(p)) {
			removeKit(p);
		}
		for(int i = 0; i < p.getInventory().getSize(); i++) {
			// getItemStack returns null for an unset slot, which empties that slot.
			p.getInventory().setItem(i, cfg.getItemStack(p.getUniqueId().toString() + "Kit.Slot" + i));
		}
		ItemStack save = new ItemStack(Material.CHEST);
		ItemMeta msave = save.getItemMeta();
		msave.setDisplayName("§bKit speichern");
		save.setItemMeta(msave);
		p.getInventory().setItem(8, save);
	}
	
	/**
	 * Copies only the numbered slots of kit uuid to both players; armour keys are not read here.
	 */
	public static void loadKit(Player p1, Player p2, String uuid) {
		for(int i = 0; i < p1.getInventory().getSize(); i++) {
			p1.getInventory().setItem(i, cfg.getItemStack(uuid + "Kit.Slot" + i));
		}
		for(int i = 0; i < p2.getInventory().getSize(); i++) {
			p2.getInventory().setItem(i, cfg.getItemStack(uuid + "Kit.Slot" + i));
		}
	}
	
	public static void loadKit(Player p, String uuid) {
		for(int i = 0; i < p.getInventory().getSize(); i++) {
			p.getInventory().setItem(i, cfg.getItemStack(uuid + "Kit.Slot" + i));
		}
		// Each armour piece is set only when stored, so an unset key leaves the current piece in
		// place.
		if(cfg.getItemStack(uuid + "Kit.helmet") != null) {
			p.getInventory().setHelmet(cfg.getItemStack(uuid + "Kit.helmet"));
		}
		if(cfg.getItemStack(uuid + "Kit.boots") != null) {
			p.getInventory().setBoots(cfg.getItemStack(uuid + "Kit.boots"));
		}
		if(cfg.getItemStack(uuid + "Kit.leggings") != null) {
			p.getInventory().setLeggings(cfg.getItemStack(uuid + "Kit.leggings"));
		}
		if(cfg.getItemStack(uuid + "Kit.chestplate") != null) {
			p.getInventory().setChestplate(cfg.getItemStack(uuid + "Kit.chestplate"));
		}
	}
	
	/**
	 * Resets the kit to a single stone sword in slot 0 and saves it without a message. The work
	 * runs 10 ticks later and clears the inventory again first; a player in the LOBBY state is
	 * then put back into the lobby without a teleport.
	 */
	public static void removeKit(Player p) {
		p.getInventory().clear();
		new BukkitRunnable() {
			@Override
			public void run() {
				p.getInventory().clear();
				p.getInventory().setItem(0, ItemAPI.createItem(Material.STONE_SWORD, "§6Standart Waffe", 1));
				KitAPI.saveKit(p, false);
				if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY) {
					LobbyAPI.joinLobbywithoutTP(p);
				}
			}
		}.runTaskLater(Plugin.getInstance(), 10L);
	}
	
	/**
	 * Collects one entry per inventory slot, null for unset slots, and returns true when that list
	 * has at least one entry.
	 */
	public static Boolean isKit(Player p) {
		ArrayList<ItemStack> mat = new ArrayList<ItemStack>();
		for(int i = 0; i < p.getInventory().getSize(); i++) {
			mat.add(cfg.getItemStack(p.getUniqueId().toString() + "Kit.Slot" + i));
		}
		if(mat.size() >= 1) {
			return true;
		}
		return false;
	}
	
	/**
	 * Each setter writes to disk at once through save().
	 */
	public static void setKitSetting(Player p, String setting, Boolean b) {
		cfg.set(p.getUniqueId().toString() + "Kit.Settings." + setting, b);
		save();
	}
	/**
	 * An unset setting reads as false.
	 */
	public static Boolean getKitBooleanSetting(String uuid, String setting) {
		return cfg.getBoolean(uuid + "Kit.Settings." + setting);
	}
	
	public static void setKitSetting(Player p, String setting, String b) {
		cfg.set(p.getUniqueId().toString() + "Kit.Settings." + setting, b);
		save();
	}
	public static String getKitStringSetting(Player p, String setting) {
		return cfg.getString(p.getUniqueId().toString() + "Kit.Settings." + setting);
	}
	
	public static void setKitSetting(Player p, String setting, int b) {
		cfg.set(p.getUniqueId().toString() + "Kit.Settings." + setting, b);
		save();
	}
	/**
	 * An unset setting reads as 0.
	 */
	public static int getKitIntSetting(Player p, String setting) {
		return cfg.getInt(p.getUniqueId().toString() + "Kit.Settings." + setting);
	}
	
	public static int getKitIntSetting(String uuid, String setting) {
		return cfg.getInt(uuid + "Kit.Settings." + setting);
	}
	
	/**
	 * IO failures are only printed; the in-memory config keeps the changes.
	 */
	public static void save() {
		try {
			cfg.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Updates cfg in memory only; the armour reaches the file on the next save() or saveKit call.
	 */
	public static void saveArmour(Player p) {
		cfg.set(p.getUniqueId().toString() + "Kit.boots", p.getInventory().getBoots());
		cfg.set(p.getUniqueId().toString() + "Kit.leggings", p.getInventory().getLeggings());
		cfg.set(p.getUniqueId().toString() + "Kit.chestplate", p.getInventory().getChestplate());
		cfg.set(p.getUniqueId().toString() + "Kit.helmet", p.getInventory().getHelmet());
	}
	
	/**
	 * Stores every inventory slot, null for empty ones, then sets survival before writing. Chat is
	 * cleared only when the write succeeds, and message controls only the success text; a failed
	 * write always notifies the player.
	 */
	public static void saveKit(Player p, boolean message) {
		for(int i = 0; i < p.getInventory().getSize(); i++) {
			cfg.set(p.getUniqueId().toString() + "Kit.Slot" + i, p.getInventory().getItem(i));
		}
		p.setGameMode(GameMode.SURVIVAL);
		try {
			cfg.save(f);
			API.clearChat(p);
			if(message) {
				p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§aDas Kit wurde erfolgreich gespeichert.");
			}
		} catch (IOException e) {
			p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cKonnte dein Kit nicht speichern, versuche es erneut!");
			e.printStackTrace();
		}
	}
}
