/*
 * Builds the plugin's chest menus (kit confirmation, spectating, settings, maps, setup, kit and
 * lobby settings) and spawns per-player holograms for the map list and the statistics, holding the
 * per-player state these need in static maps. Most menu methods fill a new Inventory with glass
 * panes, set items at fixed slots and open it. The kit and lobby settings menus are stored per
 * player so that updateInventory and updateLobbySet can redraw the inventory that is already open
 * after a click. Statistic holograms are kept in privateholos as a six-entry list, and
 * updateStats, killStats and moveHolo read it by index. Scheduled tasks move holograms while a
 * player sneaks, delay queue entry and hold a spawned villager in place.
 */
package de.renbezo.VS.data;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.StatistikType;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class API
{
  
  /**
   * Readiness flags for the setup menu. openInvSetup sets them, and only ever sets them to true,
   * so the value seen by one call carries over to later calls and to every player.
   */
  private static boolean lobby, entity, mapholo, statholo;
  
  private static ArrayList<HoloAP> holos = new ArrayList<>();
  /**
   * Players waiting for automatic queue entry. joinAutoWS adds to it, and its delayed task checks
   * membership again before joining the queue.
   */
  private static ArrayList<Player> autows = new ArrayList<>();
  /**
   * Map-list holograms for each player, filled by createMapHolo and read by removeMapHolo.
   */
  private static HashMap<Player, ArrayList<HOLOAPI>> mapholos = new HashMap<>();
  
  public static Entity e;
  /**
   * Statistic holograms for each player, always stored in the order headline, lost lives, played
   * games, kills, deaths, K/D. Index 0 to 5 of each list are read by position elsewhere, so the
   * order passed to add in spawnStatistiks must stay the same.
   */
  public static HashMap<Player, ArrayList<HOLOAPI>> privateholos = new HashMap<>();
  
  
  //Kit Settings data system \\
  			private static HashMap<Player, Inventory> kit_settings_save = new HashMap<>();
  			/**
  			 * The kit and lobby settings inventories last opened by each player. The update
  			 * methods refill these same objects, so a player who has the menu open sees the new
  			 * state without it being reopened.
  			 */
  			private static HashMap<Player, Inventory> lobby_settings_save = new HashMap<>();
  //
  
  public static void clearChat(Player p)
  {
  
    // With the "chat" lobby setting on, twenty empty lines push older messages out of view. With
    // it off, a single empty line only separates the output.
    if(LobbySettingsAPI.getBoolean(p, "chat"))
    {
      for(int i = 0; i < 20; i++)
      {
        p. sendMessage("");
      }
    }else
    {
      p.sendMessage("");
    }
  }
  
  
  public static ArrayList<Player> getAutoWS()
  {
    return autows;
  }
  
  public static void setAutoWs(ArrayList<Player> aws)
  {
  	autows = aws;
  }
  
  
  /**
   * Opens the kit confirmation menu, but only while the player's stat is KIT. In any other state
   * the player gets an error message and no inventory is opened.
   */
  @SuppressWarnings("deprecation")
  public static void Inv_kit_sucOpen(Player p)
  {
  	
  	if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.KIT)
  	{
  		Inventory kit_suc = Bukkit.createInventory(p, 9, "§6Kit bestätigen");
          
          for(int i = 0; i < 8 ; i++)
          {
             	// Slots 0 to 7 get filler panes first. Slot 0 is then overwritten by the barrier
             	// below, and slot 8 is left for the save chest.
             	kit_suc.setItem(i, ItemAPI.createItem(Material.STAINED_GLASS_PANE, "§e §a ", 1));
          }
          
          ItemStack no = new ItemStack(Material.BARRIER);
          ItemMeta mno = no.getItemMeta();
          mno.setDisplayName("§cKit nicht speichern");
          ArrayList<String> lno = new ArrayList<String>();
  			  lno.add("§7Das erstellte Kit wird komplett §cgelöscht");
  			  lno.add("§7somit werden keine änderungen gespeichert!");
  			mno.setLore(lno);
  			no.setItemMeta(mno);
          kit_suc.setItem(0, no);
          
          kit_suc.setItem(2, ItemAPI.createItem(Material.SKULL_ITEM, "§bKit von anderm Spieler wählen", 1, "§7Fremde Kits wählen"));
          if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY)
          {
          	kit_suc.setItem(6, ItemAPI.createItem(Material.FIREWORK, "§bEinstellungen Ändern", 1, "§7Einstellungen ändern"));
          }
          ItemStack yes = new ItemStack(Material.CHEST);
          ItemMeta myes = yes.getItemMeta();
          myes.setDisplayName("§aKit speichern");
          ArrayList<String> lyes = new ArrayList<String>();
  	      lyes.add("§7Das kit wird gepseichert,");
  	      lyes.add("§7das alte Kit wird §cgelöscht§7!");
          myes.setLore(lyes);
          yes.setItemMeta(myes);
          kit_suc.setItem(8, yes);
          
          
          
          p.openInventory(kit_suc);
  	}else
  	{
  		p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§4Fehler: §cDas Inventar konnte nicht geöffnet werden.");
  	}
  	
  }
  
  
  /**
   * Makes p a spectator of the fight between p1 and p2. p's inventory is replaced with a single
   * leave item in slot 8, p is teleported to p1 with flight allowed, and p is hidden from both
   * fighters. The pair is then recorded under p in the plugin's visitors map.
   */
  public static void joinVisiting(Player p, Player p1, Player p2)
  {
  	
  	PlayerStatAPI.setStat(p, PLAYERSTAT.VISITING);
  	p.getInventory().clear();
  	p.getInventory().setItem(8, ItemAPI.createItem(Material.INK_SACK, "§cVerlassen", 1, 1));
  	p.setGameMode(GameMode.ADVENTURE);
  	p.setAllowFlight(true);
  	p.teleport(p1);
  	p1.hidePlayer(p);
  	p2.hidePlayer(p);
  	
  	HashMap<Player, ArrayList<Player>> visitors = Plugin.getInstance().getVisitors();
    ArrayList<Player> fighters = new ArrayList<>();
  	fighters.add(p1);
  	fighters.add(p2);
  	visitors.put(p, fighters);
  	Plugin.getInstance().setVisitors(visitors);
  	
  	
  }
  
  /**
   * Ends spectating by dropping p from the visitors map, turning flight off again and handing the
   * player to the lobby join, which sets up the rest of the player's state.
   */
  public static void quitVisiting(Player p)
  {
    
  	Plugin.getInstance().getVisitors().remove(p);
  	p.setAllowFlight(false);
  	LobbyAPI.joinLobby(p);
  }
  
  /**
   * Collects every online player who has an entry in the running-fights map and sets the title
   * from that count. Each fight produces two entries, so two fighting pairs give a title count of
   * 4.
   */
  public static void openVisitInventory(Player p)
  {
    
  	ArrayList<Player> playingplayers = new ArrayList<>();
  	HashMap<Player, FightAPI> runningfights = Plugin.getInstance().getRunningFights();
  	for(Player all : Bukkit.getOnlinePlayers())
  	{
      if(runningfights.containsKey(all))
      {
      	playingplayers.add(all);
      }
    }
  	
  	Inventory inv;
  	
  	if(playingplayers.size() > 0)
  	{
  		inv = Bukkit.createInventory(p, 36, "§dSpielern zuschauen §7(§e" + playingplayers.size() + "§7)");
  	}else
  	{
  		inv = Bukkit.createInventory(p, 36, "§c0 aktive Kämpfe!");
  	}
  	
  	// Every slot gets a pane first, so the fight items below overwrite panes and the slots without
  	// a fight stay filled.
  	for(int i = 0; i < inv.getSize(); i++)
  	{
  		inv.setItem(i, ItemAPI.createItem(Material.STAINED_GLASS_PANE, "§7  §a  ", 1));
  	}
  	
    // Each running fight has two entries in runningfights, one per fighter. The pair is taken from
    // getVs and both players are removed from the list so the fight is shown once, in slot i.
    for(int i = 0; playingplayers.size() > 0; i++)
    {
    	Player p1 = playingplayers.get(0);
    	Player p2 = runningfights.get(p1).getVs(p1);
    	
    	ItemStack stack = ItemAPI.createItem(Material.GHAST_TEAR, "§b" + p1.getName() + " §7vs §b" + p2.getName(), 1, "§7Clicke um Zuzuschauen!");
    	
    	playingplayers.remove(p1);
    	playingplayers.remove(p2);
    	
    	// The spectator is shown both fighters again here, which undoes a hidePlayer that may be
    	// left over from an earlier visit.
    	p.showPlayer(p1);
    	p.showPlayer(p2);
    	
    	inv.setItem(i, stack);
    	
    }
  	
  	p.openInventory(inv);
  }
  
  
  /**
   * Spawns a villager at loc, looking the world up by its name. A timer that starts after 1 tick
   * and repeats every tick teleports the villager back to loc, so it stays on that spot however it
   * is pushed.
   */
  public static void spawnEntity(Location loc)
  {
    
  	Entity entity = Bukkit.getWorld(loc.getWorld().getName()).spawnEntity(loc, EntityType.VILLAGER);
  	
  	new BukkitRunnable()
    {
      
      @Override
      public void run()
      {
      
        entity.teleport(loc);
      }
    }.runTaskTimer(Plugin.getInstance(), 1L, 1L);
    
  }
  
  /**
   * Nine-slot settings hub with items at slots 1, 3, 5 and 7 and panes in between. The reset
   * item's lore lists what resetAccount clears.
   */
  public static void openSettingsInventory(Player p)
  {
  	
  	Inventory inv = Bukkit.createInventory(p, 9, "§b1vs1 Einstellungen");
  	
    for(int i = 0; i < inv.getSize(); i++)
    {
      inv.setItem(i, ItemAPI.createItem(Material.STAINED_GLASS_PANE, "   §e§e", 1, 12));
    }
    inv.setItem(1, ItemAPI.createItem(Material.FIREWORK, "§cKit Einstellungen", 1));
    ArrayList<String> texts = new ArrayList<>();
    texts.add("§c§lAchtung! §7Entfernt§8:");
    texts.add("§7deine §aStatistiken§7,");
    texts.add("§7deine §aEinstellungen§7,");
    texts.add("§7deine §aKit Einstellungen§7,");
    texts.add("§7dein §aKit");
    
    inv.setItem(3, ItemAPI.createItem(Material.BARRIER, "§bMeine Account zurücksetzen", 1, texts));
    inv.setItem(5, ItemAPI.createItem(Material.MAP, "§eMeine Map-Einstellungen bearbeiten", 1));
    inv.setItem(7, ItemAPI.createItem(Material.TNT, "§6Lobby Einstellungen", 1));
    p.openInventory(inv); 
  }
  
  public static void openMapInventory(Player p)
  {
  	Inventory inv = Bukkit.createInventory(p, 27, "§eMap Einstellungen");
  	ArrayList<String> maps = MapAPI.getMapList();
  	
  	// A 27-slot menu holds at most 26 maps before this check applies, so 27 or more maps are
  	// refused and the inventory is closed.
  	if(maps.size() >= inv.getSize())
  	{
  		p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§71vs1 kann nicht mit mehr als 20 Maps arbeiten.");
  		p.closeInventory();
  		return;
  	}
  	
  	for(int i =0; i < maps.size(); i++)
  	{
      // A map counts as selected when the kit setting under ".maps.<name>" for the player's UUID
      // is true. The lore then shows a check mark, and otherwise a cross.
      if(KitAPI.getKitBooleanSetting(p.getUniqueId().toString(), ".maps." + maps.get(i)))
      {
      	inv.setItem(i ,ItemAPI.createItem(Material.MAP, "§b" + maps.get(i), 1, "§7In Auswahl§8: §a§l✔"));      	
      }else
      {
      	inv.setItem(i ,ItemAPI.createItem(Material.MAP, "§b" + maps.get(i), 1, "§7In Auswahl§8: §c§l✖"));
      }
    }
    
  	// These two buttons are set after the map loop, so they take slots 25 and 26 whatever the loop
  	// placed there.
  	inv.setItem(26, ItemAPI.createItem(Material.EMERALD_BLOCK, "§aAlle Maps aktivieren", 1, "§7Aktiviert alle Maps."));
  	inv.setItem(25, ItemAPI.createItem(Material.REDSTONE_BLOCK, "§cAlle Maps deaktivieren", 1, "§7Deaktiviert alle Maps."));
  	
  	p.openInventory(inv);
  }
  
  
  public static void resetAccount(Player p)
  {
    
  	// The reset clears the kit and its settings, sends the player to the lobby, zeroes five stats
  	// and resets the lobby settings before the chat is cleared. The clear comes last so the
  	// welcome message stays visible.
  	KitAPI.removeKit(p);
  	// 20 is the starting health value. It is even and falls within the 2 to 60 range that
  	// registerClickKit changes in steps of 2.
  	KitAPI.setKitSetting(p, "health", 20);
  	KitAPI.setKitSetting(p, "dobblejump", false);
  	KitAPI.setKitSetting(p, "falldamage", false);
  	KitAPI.setKitSetting(p, "soupen", false);
  	LobbyAPI.joinLobby(p);
  	StatsAPI.setStat(StatistikType.GAMESWON, p, 0);
  	StatsAPI.setStat(StatistikType.PLAYEDGAMES, p, 0);
  	StatsAPI.setStat(StatistikType.KILLS, p, 0);
  	StatsAPI.setStat(StatistikType.LOSES, p, 0);
  	StatsAPI.setStat(StatistikType.LOSEDLIVES, p, 0);
  	LobbySettingsAPI.reset(p);
  	clearChat(p);
  	p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Dein Account wurde zurückgesetzt. Willkommen, §6" + p.getName());
  }
  
  /**
   * Builds the map-list hologram for one player at the configured map-hologram location and stores
   * the lines in mapholos. Nothing happens when no "MapHolo.world" is configured. The local holos
   * list hides the static field with the same name.
   */
  public static void createMapHolo(Player p)
  {
  	
  	if(Settings.getYamlCfg().getString("MapHolo.world") == null)
  	{
  		return;
  	}
  	
  	ArrayList<HOLOAPI> holos = new ArrayList<>();
  	Location loc = Settings.getMapHolo();
    // With no maps, two hint lines are created and stored like the list, so removeMapHolo takes
    // them away once the first map exists.
    if(MapAPI.getMapList().size() == 0)
    {
    	HOLOAPI holo2 = new HOLOAPI(p, loc, "§7Nutze §e/map §7für eine Hilfe.");
    	// The first line created sits at the base height and the second 0.3 higher, so the "no
    	// maps" heading appears above the help line.
    	loc.setY(loc.getY() + 0.3);
    	HOLOAPI holo = new HOLOAPI(p, loc, "§cEs wurden keine Maps gefunden");
    	
    	holos.add(holo);
    	holos.add(holo2);
    	mapholos.put(p, holos);
    	return;
    }
    // The lines are built upward. The start is 1.5 below the base, each map adds 0.25 and the
    // heading adds another 0.3. With a base Y of 100 and three maps the lines are at 98.75, 99.0
    // and 99.25, and the heading is at 99.55.
    loc.setY(loc.getY() -1.5);
    for(int i = 0; i < MapAPI.getMapList().size(); i++)
    {
    	loc.setY(loc.getY() + 0.25);
    	HOLOAPI holo;
    	holo = new HOLOAPI(p, loc, "§7- " + MapAPI.getMapList().get(i));
    	holos.add(holo);
    }
    loc.setY(loc.getY() + 0.3);
    HOLOAPI holoOverhead = new HOLOAPI(p, loc, "§a§lAktuell Verfügbare 1vs1 Maps");
    holos.add(holoOverhead);
    mapholos.put(p, holos);
  }
  
  
  /**
   * Removes each stored map line for the player. Players without an entry are left alone, and the
   * list itself stays in mapholos.
   */
  public static void removeMapHolo(Player p)
  {
  	if(mapholos.containsKey(p))
  	{
  		ArrayList<HOLOAPI> maps = mapholos.get(p);
  		
  		for(HOLOAPI holo : maps)
  		{
  			holo.remove(p);
  		}
  	}else
  	{
  		return;
  	}
  }
  
  /**
   * Redraws the kit settings into the inventory saved by openKitSettings, with the same slot
   * layout. If none was saved, a new inventory is filled instead, which is neither stored nor
   * opened.
   */
  public static void updateInventory(Player p)
  {
  	Inventory inv;
  	if(kit_settings_save.containsKey(p))
  	{
  		inv = kit_settings_save.get(p);
  	}else
  	{
  		inv = Bukkit.createInventory(null, 27, "§eKit Einstellungen");
  	}
  	
  	for(int i = 0; i < inv.getSize(); i++)
  	{
  		inv.setItem(i, ItemAPI.createItem(Material.STAINED_GLASS_PANE, "§e§e", 1, 1));
  	}
  	
  	// The item count carries the current health value, so the stack size shows the setting.
  	inv.setItem(10, ItemAPI.createItem(Material.INK_SACK, "§cAnzahl der Leben", KitAPI.getKitIntSetting(p, "health"), 1));
    
    inv.setItem(1, ItemAPI.createItem(Material.STONE_BUTTON, "§a§l+", 1));
     
    inv.setItem(19, ItemAPI.createItem(Material.STONE_BUTTON, "§c§l-", 1));
    
    inv.setItem(12, ItemAPI.createItem(Material.FIREWORK, "§bDoppelsprung", 1));
    if(KitAPI.getKitBooleanSetting(p.getUniqueId().toString(), "dobblejump"))
    {
    	inv.setItem(21, ItemAPI.createItem(Material.INK_SACK, "§aAKTIVIERT", 1, 10));
    }else
    {
    	inv.setItem(21, ItemAPI.createItem(Material.INK_SACK, "§cDEAKTIVIERT", 1, 8));
    }
    
    inv.setItem(14, ItemAPI.createItem(Material.IRON_BOOTS, "§eFallschaden", 1));
    if(KitAPI.getKitBooleanSetting(p.getUniqueId().toString(), "falldamage"))
    {
    	inv.setItem(23, ItemAPI.createItem(Material.INK_SACK, "§aAKTIVIERT", 1, 10));
    }else
    {
    	inv.setItem(23, ItemAPI.createItem(Material.INK_SACK, "§cDEAKTIVIERT", 1, 8));
    }
    
    inv.setItem(16, ItemAPI.createItem(Material.BOWL, "§dSoupen", 1));
    if(KitAPI.getKitBooleanSetting(p.getUniqueId().toString(), "soupen"))
    {
    	inv.setItem(25, ItemAPI.createItem(Material.INK_SACK, "§aAKTIVIERT", 1, 10));
    }else
    {
    	inv.setItem(25, ItemAPI.createItem(Material.INK_SACK, "§cDEAKTIVIERT", 1, 8));
    }
  }
  
  
  /**
   * Spawns the six statistic lines for the player at the configured stats-hologram location and
   * replaces the player's privateholos entry. Nothing happens when no "StatHolo.world" is
   * configured.
   */
  public static void spawnStatistiks(Player p)
  {
  	
  	if(Settings.getYamlCfg().getString("StatHolo.world") == null)
  	{
  		return;
  	}
  	
    Location loc = Settings.getStatHolo();
    // The lines run downward from 1.0 below the base, each 0.25 lower: headline, played games,
    // kills, lost lives, deaths, K/D. With a base Y of 70 the K/D line ends at 67.75.
    loc.setY(loc.getY() -1.0);
    HOLOAPI headline = new HOLOAPI(p, loc, "§6"+p.getName()+" hier sind deine Statistiken");
    loc.setY(loc.getY() -0.25);
    HOLOAPI playedGames = new HOLOAPI(p, loc, "§7Spiele Gespielt§8: §e" + StatsAPI.getStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(p.getName())));
    loc.setY(loc.getY() -0.25);
    HOLOAPI kills = new HOLOAPI(p, loc, "§7Kills§8: §e" + StatsAPI.getStat(StatistikType.KILLS, Bukkit.getOfflinePlayer(p.getName())));
    loc.setY(loc.getY() -0.25);
    HOLOAPI liveslosed = new HOLOAPI(p, loc, "§7Verlorene Leben§8: §e" + StatsAPI.getStat(StatistikType.LOSEDLIVES, Bukkit.getOfflinePlayer(p.getName())));
    loc.setY(loc.getY() -0.25);
    HOLOAPI deaths = new HOLOAPI(p, loc, "§7Tode§8: §e" + StatsAPI.getStat(StatistikType.LOSES, Bukkit.getOfflinePlayer(p.getName())));
    loc.setY(loc.getY() -0.25);
    HOLOAPI kd = new HOLOAPI(p, loc, "§7Deine K/D§8: §e" + StatsAPI.getKD(p));
    
    ArrayList<HOLOAPI> createdHolos = new ArrayList<>();
    
    // The list order is not the vertical order of the lines. Lost lives is stored at index 1 even
    // though it is drawn fourth, and the other methods read the list by these indices.
    createdHolos.add(headline);
    createdHolos.add(liveslosed);
    createdHolos.add(playedGames);
    createdHolos.add(kills);
    createdHolos.add(deaths);
    createdHolos.add(kd);
    
    privateholos.put(p, createdHolos);
  }
  
  
  /**
   * Same as the one-argument version, but starts from the given location. setY changes that
   * Location object, so after the call the caller's loc ends at the K/D line's height.
   */
  public static void spawnStatistiks(Player p, Location loc)
  {
  	
  // The configured "StatHolo.world" is still required here even though its location is not used.
  if(Settings.getYamlCfg().getString("StatHolo.world") == null)
  {
  	return;
  }
  
    loc.setY(loc.getY() -1.0);
    HOLOAPI headline = new HOLOAPI(p, loc, "§6"+p.getName()+" hier sind deine Statistiken");
    loc.setY(loc.getY() -0.25);
    HOLOAPI playedGames = new HOLOAPI(p, loc, "§7Spiele Gespielt§8: §e" + StatsAPI.getStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(p.getName())));
    loc.setY(loc.getY() -0.25);
    HOLOAPI kills = new HOLOAPI(p, loc, "§7Kills§8: §e" + StatsAPI.getStat(StatistikType.KILLS, Bukkit.getOfflinePlayer(p.getName())));
    loc.setY(loc.getY() -0.25);
    HOLOAPI liveslosed = new HOLOAPI(p, loc, "§7Verlorene Leben§8: §e" + StatsAPI.getStat(StatistikType.LOSEDLIVES, Bukkit.getOfflinePlayer(p.getName())));
    loc.setY(loc.getY() -0.25);
    HOLOAPI deaths = new HOLOAPI(p, loc, "§7Tode§8: §e" + StatsAPI.getStat(StatistikType.LOSES, Bukkit.getOfflinePlayer(p.getName())));
    loc.setY(loc.getY() -0.25);
    HOLOAPI kd = new HOLOAPI(p, loc, "§7Deine K/D§8: §e" + StatsAPI.getKD(p));
    
    ArrayList<HOLOAPI> createdHolos = new ArrayList<>();
    
    createdHolos.add(headline);
    createdHolos.add(liveslosed);
    createdHolos.add(playedGames);
    createdHolos.add(kills);
    createdHolos.add(deaths);
    createdHolos.add(kd);
    
    privateholos.put(p, createdHolos);
  }
  
  
  /**
   * Removes all six statistic lines by index and spawns them again with current values. Players
   * without an entry are skipped, and a stored list must hold six entries.
   */
  public static void updateStats(Player p)
  {
    
  	if(!privateholos.containsKey(p))
  	{
  		return;
  	}
  	
  	ArrayList<HOLOAPI> holos = privateholos.get(p);
  	
  	HOLOAPI headline = holos.get(0);
  	headline.remove(p);
  	
  	HOLOAPI liveslosed = holos.get(1);
  	liveslosed.remove(p);
  	
  	HOLOAPI playedGames = holos.get(2);
  	playedGames.remove(p);
  	
  	HOLOAPI kills = holos.get(3);
  	kills.remove(p);
  	
  	HOLOAPI deaths = holos.get(4);
  	deaths.remove(p);
  	
  	HOLOAPI kd = holos.get(5);
  	kd.remove(p);
  	
  	// The respawn replaces the privateholos entry with a new list, so the removed holograms are no
  	// longer referenced.
  	spawnStatistiks(p);
  }
  
  /**
   * Removes the player's statistic lines by index without spawning new ones. The list stays in
   * privateholos.
   */
  public static void killStats(Player p)
  {
  	if(!privateholos.containsKey(p))
  	{
  		return;
  	}
  	
  	ArrayList<HOLOAPI> holos = privateholos.get(p);
  	
  	HOLOAPI headline = holos.get(0);
  	headline.remove(p);
  	
  	HOLOAPI liveslosed = holos.get(1);
  	liveslosed.remove(p);
  	
  	HOLOAPI playedGames = holos.get(2);
  	playedGames.remove(p);
  	
  	HOLOAPI kills = holos.get(3);
  	kills.remove(p);
  	
  	HOLOAPI deaths = holos.get(4);
  	deaths.remove(p);
  	
  	if(holos.get(5) != null)
  	{
  		HOLOAPI kd = holos.get(5);
    	kd.remove(p);
  	}
  }
  
  
  /**
   * Setup overview for admins in two rows of nine: each requirement has an item in the top row
   * (slots 0, 2, 4, 6) with its status below it (slots 9, 11, 13, 15). A requirement counts as set
   * when its ".world" key exists in the config.
   */
  public static void openInvSetup(Player p)
  {
    
    Inventory inv = Bukkit.createInventory(p, 18, "§6VS SETUP");
    
    for(int i = 0; i < inv.getSize(); i++)
    {
    	inv.setItem(i, ItemAPI.createItem(Material.STAINED_GLASS_PANE, "§e§a", 1, 8));
    }
    
    if(Settings.getYamlCfg().getString("Lobby.world") == null)
    {
    	inv.setItem(0, ItemAPI.createItem(Material.MAGMA_CREAM, "§cLobbyspawn §7(Command§8: §c/setup setlobby§7)", 1, "§7Setzte den allgemeinen Userspawnpunkt."));
    	inv.setItem(9, ItemAPI.createItem(Material.BARRIER, "§4Noch nicht gesetzt", 1));
    }else
    {
    	inv.setItem(0, ItemAPI.createItem(Material.MAGMA_CREAM, "§cLobbyspawn §7(Command§8: §c/setup setlobby§7)", 1, "§7Setzte den allgemeinen Userspawnpunkt."));
    	inv.setItem(9, ItemAPI.createItem(Material.IRON_SWORD, "§aKampf §a§lBereit", 1));
    	lobby = true;
    }
    
    
    //ENTITY \\
    
    if(Settings.getYamlCfg().getString("Entity.world") == null)
    {
    	inv.setItem(2, ItemAPI.createItem(Material.SKULL_ITEM, "§eEntityspawnpunkt §7(Command§8: §e/setup setentity§7)", 1, "§7Setzt den Warteschlangen Entity"));
    	inv.setItem(11, ItemAPI.createItem(Material.BARRIER, "§4Noch nicht gesetzt", 1));
    }else
    {
    	inv.setItem(2, ItemAPI.createItem(Material.SKULL_ITEM, "§eEntityspawnpunkt §7(Command§8: §e/setup setentity§7)", 1, "§7Setzt den Warteschlangen Entity"));
    	inv.setItem(11, ItemAPI.createItem(Material.IRON_SWORD, "§aKampf §a§lBereit", 1));
    	entity = true;
    }
    
    
    //STATISTIK HOLO \\
    
    if(Settings.getYamlCfg().getString("StatHolo.world") == null)
    {
    	inv.setItem(4, ItemAPI.createItem(Material.ARMOR_STAND, "§dStatsholo §7(Command§8: §d/setup setStatsholo§7)", 1, "§7Setzt das Statistiken Hologramm."));
    	inv.setItem(13, ItemAPI.createItem(Material.BARRIER, "§4Noch nicht gesetzt", 1));
    }else
    {
    	inv.setItem(4, ItemAPI.createItem(Material.ARMOR_STAND, "§dStatsholo §7(Command§8: §d/setup setStatsholo§7)", 1, "§7Setzt das Statistiken Hologramm."));
    	inv.setItem(13, ItemAPI.createItem(Material.IRON_SWORD, "§aKampf §a§lBereit", 1));
    	statholo = true;
    }
    
    
    //MAP HOLO\\
    
    if(Settings.getYamlCfg().getString("MapHolo.world") == null)
    {
    	inv.setItem(6, ItemAPI.createItem(Material.MAP, "§9Mapholo §7(Command§8: §9/setup setMapholo§7)", 1, "§7Setzt das MapList Hologramm."));
    	inv.setItem(15, ItemAPI.createItem(Material.BARRIER, "§4Noch nicht gesetzt", 1));
    }else
    {
    	inv.setItem(6, ItemAPI.createItem(Material.MAP, "§9Mapholo §7(Command§8: §9/setup setMapholo§7)", 1, "§7Setzt das MapList Hologramm."));
    	inv.setItem(15, ItemAPI.createItem(Material.IRON_SWORD, "§aKampf §a§lBereit", 1));
    	mapholo = true;
    }
    
    // The final column (slots 8 and 17) is filled only when all four flags are true. Without maps
    // it shows the steps to add one, and otherwise it reports the plugin as ready.
    if(lobby && entity && mapholo && statholo)
    {
    	 	
    	if(MapAPI.getMapList().size() == 0)
    	{
    		ArrayList<String> anleitung = new ArrayList<>();
    		anleitung.add("§eFüge eine Map hinzu§7:");
    		anleitung.add("§7#1 /map create <name>");
    		anleitung.add("§7#2 /map setspawn 1");
    		anleitung.add("§7#3 /map setspawn 2");
    		anleitung.add("§aUnd die Map ist Spielbereit.");
    		
    		inv.setItem(8, ItemAPI.createItem(Material.MAP, "§eMaps", 1, anleitung));
    		inv.setItem(17, ItemAPI.createItem(Material.BARRIER, "§eDu hast schon 70% geschaft!", 1, anleitung));
    	}else
    	{
    		inv.setItem(8, ItemAPI.createItem(Material.IRON_DOOR, "§aPlugin ist eingerichtet!", 1));
    		inv.setItem(17, ItemAPI.createItem(Material.IRON_SWORD, "§7Plugin ist Spielbereit.", 1));
    	}
    }
    
    p.openInventory(inv);
  }
  
  
  //KIT INVENTAR \\
            
  public static void openKitSettings(Player p)
  {
  	// A new inventory is created on each call and stored before it is filled. Clicks inside it are
  	// then handled by registerClickKit, which redraws this same object through updateInventory.
  	Inventory inv = Bukkit.createInventory(null, 27, "§eKit Einstellungen");
  	
  	kit_settings_save.put(p, inv);
  	
  	
    for(int i = 0; i < inv.getSize(); i++)
    {
    	inv.setItem(i, ItemAPI.createItem(Material.STAINED_GLASS_PANE, "§e§e", 1, 1));
    }
    
     //Leben Setting \\
    
    inv.setItem(10, ItemAPI.createItem(Material.INK_SACK, "§cAnzahl der Leben", KitAPI.getKitIntSetting(p, "health"), 1));
    
    inv.setItem(1, ItemAPI.createItem(Material.STONE_BUTTON, "§a§l+", 1));
    
    inv.setItem(19, ItemAPI.createItem(Material.STONE_BUTTON, "§c§l-", 1));
    
    //Doppelspringen\\
    
    inv.setItem(12, ItemAPI.createItem(Material.FIREWORK, "§bDoppelsprung", 1));
    if(KitAPI.getKitBooleanSetting(p.getUniqueId().toString(), "dobblejump"))
    {
    	// The state item's name holds AKTIVIERT or DEAKTIVIERT. registerClickKit checks for the
    	// second to decide which way to switch.
    	inv.setItem(21, ItemAPI.createItem(Material.INK_SACK, "§aAKTIVIERT", 1, 10));
    }else
    {
    	inv.setItem(21, ItemAPI.createItem(Material.INK_SACK, "§cDEAKTIVIERT", 1, 8));
    }
    
    //Falldamage\\
    
    inv.setItem(14, ItemAPI.createItem(Material.IRON_BOOTS, "§eFallschaden", 1));
    if(KitAPI.getKitBooleanSetting(p.getUniqueId().toString(), "falldamage"))
    {
    	inv.setItem(23, ItemAPI.createItem(Material.INK_SACK, "§aAKTIVIERT", 1, 10));
    }else
    {
    	inv.setItem(23, ItemAPI.createItem(Material.INK_SACK, "§cDEAKTIVIERT", 1, 8));
    }
    
    //Soupen \\
    
    inv.setItem(16, ItemAPI.createItem(Material.BOWL, "§dSoupen", 1));
    if(KitAPI.getKitBooleanSetting(p.getUniqueId().toString(), "soupen"))
    {
    	inv.setItem(25, ItemAPI.createItem(Material.INK_SACK, "§aAKTIVIERT", 1, 10));
    }else
    {
    	inv.setItem(25, ItemAPI.createItem(Material.INK_SACK, "§cDEAKTIVIERT", 1, 8));
    }
    	
    p.openInventory(inv); 
  }

  /**
   * Lists every map with its world and both rounded spawn points. The item count is i+1, so the
   * stacks number the maps 1, 2, 3 in slot order.
   */
  public static void openMapListAPI(Player p)
  {
    
  	Inventory inv = Bukkit.createInventory(p, 27, "§aMaps");
  	
  	for(int i = 0; i < MapAPI.getMapList().size(); i++)
  	{
  		
  		// Spawnpoint 1 is shown as Loc1 and spawnpoint 2 as Loc2.
  		Location p2 = MapAPI.getSpawnpoint(MapAPI.getMapList().get(i), 2);
  		Location p1 = MapAPI.getSpawnpoint(MapAPI.getMapList().get(i), 1);
  		
  		ArrayList<String> texte = new ArrayList<>();
  		
  		double x1 = p1.getX();
  		// Math.round returns a long that is stored back into a double, so a coordinate of 12.6 is
  		// shown as "13.0".
  		x1 = Math.round(x1);
  		
  		double y1 = p1.getY();
  		y1 = Math.round(y1);
  		
  		double z1 = p1.getZ();
  		z1 = Math.round(z1);
  		
  		double x2 = p2.getX();
  		x2 = Math.round(x2);
  		
  		double y2 = p2.getY();
  		y2 = Math.round(y2);
  		
  		double z2 = p2.getZ();
  		z2 = Math.round(z2);
  		
  		// The world name is taken from spawnpoint 1 only.
  		texte.add("§7Welt§8: §a" + p1.getWorld().getName());
  		texte.add("§7Loc1§8: §ax§8: §e" + x1 +" §ay§8: §e" + y1 +" §az§8: §e" + z1);
  		texte.add("§7Loc2§8: §ax§8: §e" + x2 +" §ay§8: §e" + y2 +" §az§8: §e" + z2);
  		
  		inv.setItem(i, ItemAPI.createItem(Material.MAP, "§7Map§8: §b§l" + MapAPI.getMapList().get(i), i+1, texte));    				
  	}
  	p.openInventory(inv);
  }
  
  
  /**
   * Opens the lobby settings. Five settings sit in row 1 (slots 9 to 17) with their state items
   * directly below in row 2 (slots 18 to 26). The inventory is stored so that updateLobbySet can
   * redraw it in place.
   */
  public static void openLobbySet(Player p)
  {
    
  	Inventory inv = Bukkit.createInventory(p, 27, "§cLobby Einstellungen");
  	
  	lobby_settings_save.put(p, inv);
  	
  	for(int i = 0; i < inv.getSize(); i++)
  	{
  		inv.setItem(i, ItemAPI.createItem(Material.STAINED_GLASS_PANE, " §a §e", 1, 7));
  	}
  	inv.setItem(9, ItemAPI.createItem(Material.TNT, "§6Silentlobby", 1, "§7Alle spieler verstecken/anzeigen"));
    if(LobbySettingsAPI.getBoolean(p, "silentlobby"))
    {
      inv.setItem(18, ItemAPI.createItem(Material.INK_SACK, "§aAktiviert", 1, 10));
    }else
    {
      inv.setItem(18, ItemAPI.createItem(Material.INK_SACK, "§cDeaktiviert", 1, 8));
    }
    
    inv.setItem(13, ItemAPI.createItem(Material.ARMOR_STAND, "§6Scoreboard", 1, "§7Scoreboard An oder Aus"));
    if(LobbySettingsAPI.getBoolean(p, "scoreboard"))
    {
      inv.setItem(22, ItemAPI.createItem(Material.INK_SACK, "§aAktiviert", 1, 10));
    }else
    {
      inv.setItem(22, ItemAPI.createItem(Material.INK_SACK, "§cDeaktiviert", 1, 8));
    }
    
    inv.setItem(15, ItemAPI.createItem(Material.ACTIVATOR_RAIL, "§6Übersichtlicherchat", 1, "§7Aktiviert bzw. Deaktiviert den Übersichlichenchat"));
    if(LobbySettingsAPI.getBoolean(p, "chat"))
    {
      inv.setItem(24, ItemAPI.createItem(Material.INK_SACK, "§aAktiviert", 1, 10));
    }else
    {
      inv.setItem(24, ItemAPI.createItem(Material.INK_SACK, "§cDeaktiviert", 1, 8));
    }
    
    inv.setItem(17, ItemAPI.createItem(Material.ARMOR_STAND, "§6Statistiken anziegen", 1, "§7Ändert den Weg, wie dir Stats gezeigt werden"));
    // For the "stats" setting, true means the statistics are shown while sneaking and false means
    // the statistic hologram. The state item names the chosen mode rather than on or off.
    if(LobbySettingsAPI.getBoolean(p, "stats"))
    {
      inv.setItem(26, ItemAPI.createItem(Material.INK_SACK, "§aSneakstatistiken", 1, 11, "§7Sneake um Statistiken zu sehen."));
    }else
    {
      inv.setItem(26, ItemAPI.createItem(Material.INK_SACK, "§cHolostatistiken", 1, 9));
    }
    
    ArrayList<String> words = new ArrayList<>();
    words.add("§7Erlaubt anderen Spielern");
    words.add("§7dich herauszuforden.");
    inv.setItem(11, ItemAPI.createItem(Material.IRON_SWORD, "§6Herausforderungen annehmen", 1, words));
    if(LobbySettingsAPI.getBoolean(p, "herausforderungen"))
    {
      inv.setItem(20, ItemAPI.createItem(Material.INK_SACK, "§aAktiviert", 1, 10));
    }else
    {
      inv.setItem(20, ItemAPI.createItem(Material.INK_SACK, "§cDeaktiviert", 1, 8));
    }
    
    p.openInventory(inv);
  }
  
  /**
   * Refills the stored lobby settings inventory with the same layout as openLobbySet. Without a
   * stored one it fills a new inventory that is not opened. The order of the slot writes differs
   * from openLobbySet, but the final slots are the same.
   */
  public static void updateLobbySet(Player p)
  {
  	Inventory inv;
  	
  	if(lobby_settings_save.containsKey(p))
  	{
  		inv = lobby_settings_save.get(p);
  	}else
  	{
  		inv = Bukkit.createInventory(p, 27, "§cLobby Einstellungen");
  	}
  	
  	for(int i = 0; i < inv.getSize(); i++)
  	{
  		inv.setItem(i, ItemAPI.createItem(Material.STAINED_GLASS_PANE, " §a §e", 1, 7));
  	}
  	inv.setItem(9, ItemAPI.createItem(Material.TNT, "§6Silentlobby", 1, "§7Alle Spieler verstecken oder anzeigen"));
    if(LobbySettingsAPI.getBoolean(p, "silentlobby"))
    {
      inv.setItem(18, ItemAPI.createItem(Material.INK_SACK, "§aAktiviert", 1, 10));
    }else
    {
      inv.setItem(18, ItemAPI.createItem(Material.INK_SACK, "§cDeaktiviert", 1, 8));
    }
    
    inv.setItem(17, ItemAPI.createItem(Material.ARMOR_STAND, "§6Statistiken anziegen", 1, "§7Ändert den Weg, wie dir Stats gezeigt werden"));
    if(LobbySettingsAPI.getBoolean(p, "stats"))
    {
      // Unlike openLobbySet, the sneak state item here has no lore line.
      inv.setItem(26, ItemAPI.createItem(Material.INK_SACK, "§aSneakstatistiken", 1, 11));
    }else
    {
      inv.setItem(26, ItemAPI.createItem(Material.INK_SACK, "§cHolostatistiken", 1, 9));
    }
    
    inv.setItem(15, ItemAPI.createItem(Material.ACTIVATOR_RAIL, "§6Übersichtlicherchat", 1, "§7Aktiviert bzw. Deaktiviert den Übersichlichenchat"));
    if(LobbySettingsAPI.getBoolean(p, "chat"))
    {
      inv.setItem(24, ItemAPI.createItem(Material.INK_SACK, "§aAktiviert", 1, 10));
    }else
    {
      inv.setItem(24, ItemAPI.createItem(Material.INK_SACK, "§cDeaktiviert", 1, 8));
    }
    
    
    ArrayList<String> words = new ArrayList<>();
    words.add("§7Erlaubt anderen Spielern");
    words.add("§7dich herauszuforden.");
    inv.setItem(11, ItemAPI.createItem(Material.IRON_SWORD, "§6Herausforderungen annehmen", 1, words));
    if(LobbySettingsAPI.getBoolean(p, "herausforderungen"))
    {
      inv.setItem(20, ItemAPI.createItem(Material.INK_SACK, "§aAktiviert", 1, 10));
    }else
    {
      inv.setItem(20, ItemAPI.createItem(Material.INK_SACK, "§cDeaktiviert", 1, 8));
    }
    
    inv.setItem(13, ItemAPI.createItem(Material.ARMOR_STAND, "§6Scoreboard", 1, "§7Scoreboard An oder Aus"));
    if(LobbySettingsAPI.getBoolean(p, "scoreboard"))
    {
      inv.setItem(22, ItemAPI.createItem(Material.INK_SACK, "§aAktiviert", 1, 10));
    }else
    {
      inv.setItem(22, ItemAPI.createItem(Material.INK_SACK, "§cDeaktiviert", 1, 8));
    }
    
  }
  
  /**
   * Handles clicks in any inventory named "§eKit Einstellungen". The click is cancelled so items
   * cannot be taken, and then the button type and slot decide which kit setting changes.
   */
  public static void registerClickKit(InventoryClickEvent e)
  {
  	Player p = (Player) e.getWhoClicked();
  	
  	if(e.getClickedInventory().getName().equalsIgnoreCase("§eKit Einstellungen"))
  	{
  		e.setCancelled(true);
  		//KIT Setting system\\
  		if(e.getCurrentItem().getType() == Material.STONE_BUTTON)
  		{
  			
  			// The buttons differ only by "+" or "-" in their names. Health moves in steps of 2 and
  			// stays between 2 and 60: from 58, "+" gives 60, and any further "+" returns without a
  			// change.
  			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("+"))
  			{
  				if(KitAPI.getKitIntSetting(p, "health") >= 60)
  				{
  					return;
  				}else
  				{
  					KitAPI.setKitSetting(p, "health", KitAPI.getKitIntSetting(p, "health")+2);
  					updateInventory(p);
  				}
  				
  			}else if(e.getCurrentItem().getItemMeta().getDisplayName().contains("-"))
  			{
  				
  				if(KitAPI.getKitIntSetting(p, "health") <= 2)
  				{
  					return;
  				}else
  				{
  					KitAPI.setKitSetting(p, "health", KitAPI.getKitIntSetting(p, "health")-2);
  					updateInventory(p);
  				}
  			
  			}
  			
  		}else if(e.getCurrentItem().getType() == Material.INK_SACK)
  		{
  			
  			// Toggles are matched by the state slot. The name check must look for "DEAKTIVIERT",
  			// because "AKTIVIERT" is contained in both names and would always match.
  			if(e.getSlot() == 21)
  			{
  				
  				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("DEAKTIVIERT"))
  				{
  					KitAPI.setKitSetting(p, "dobblejump", true);
  					updateInventory(p);
  				}else
  				{
  					KitAPI.setKitSetting(p, "dobblejump", false);
  					updateInventory(p);
  				}
  				
  			}else if(e.getSlot() == 23)
  			{
  				
  				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("DEAKTIVIERT"))
  				{
  					KitAPI.setKitSetting(p, "falldamage", true);
  					updateInventory(p);
  				}else
  				{
  					KitAPI.setKitSetting(p, "falldamage", false);
  					updateInventory(p);
  				}
  				
  			}else if(e.getSlot() == 25)
  			{
  				
  				if(e.getCurrentItem().getItemMeta().getDisplayName().contains("DEAKTIVIERT"))
  				{
  					KitAPI.setKitSetting(p, "soupen", true);
  					updateInventory(p);
  				}else
  				{
  					KitAPI.setKitSetting(p, "soupen", false);
  					updateInventory(p);
  				}
  				
  			}
  	   }
    }
  }

  /**
   * While the player sneaks, this task moves the statistic lines in front of their view. It starts
   * after 2 ticks and repeats every 3 ticks. Once the player stops sneaking, the lines are
   * removed, spawned again at their configured place, and the task cancels itself.
   */
  public static void moveHolo(Player p)
  {
  	new BukkitRunnable()
  	{
  		
  		@SuppressWarnings("deprecation")
  		@Override
  		public void run()
  		{
        Vector v = p.getLocation().getDirection().normalize();
        // getDirection returns a unit vector and add changes it to twice the view direction, so
        // loc ends about two blocks ahead of the eyes. It is then lowered by 2.0 so the text sits
        // at chest height.
        Location loc = p.getEyeLocation().add(p.getEyeLocation().getDirection().add(v));
        loc.subtract(0, 2.0, 0);
        
        // A list with fewer than five entries is cleared and rebuilt at the configured location
        // before the lines are read by index below.
        if(privateholos.get(p).size() < 5)
        {
        	privateholos.get(p).clear();
        	spawnStatistiks(p);
        }
        ArrayList<HOLOAPI> holos = privateholos.get(p);
        
        		if(holos.get(0) != null)
        		{
              HOLOAPI headline = holos.get(0);
              headline.teleport(p, loc); 
        		}
        		
        		if(holos.get(1) != null)
        		{
              // Each following line goes 0.25 lower in list-index order, so here lost lives comes
              // directly under the headline.
              loc = loc.subtract(0, 0.25, 0);
              HOLOAPI liveslosed = holos.get(1);
              liveslosed.teleport(p, loc);
        		}
        		
        		if(holos.get(2) != null)
        		{
              loc = loc.subtract(0, 0.25, 0);
              HOLOAPI playedGames = holos.get(2);
              playedGames.teleport(p, loc); 
        		}
            
            if(holos.get(3) != null)
            {
              loc = loc.subtract(0, 0.25, 0);
              HOLOAPI kills = holos.get(3);
              kills.teleport(p, loc);  
            }
            
            if(holos.get(4) != null)
            {
              loc = loc.subtract(0, 0.25, 0);
              HOLOAPI deaths = holos.get(4);
              deaths.teleport(p, loc);  
            }
            
            if(holos.get(5) != null)
            {
              loc = loc.subtract(0, 0.25, 0);
              HOLOAPI kd = holos.get(5);
              kd.teleport(p, loc);     
            }
            
            if(!p.isSneaking())
            {
            	killStats(p);
            	spawnStatistiks(p);
            	cancel();
            }
  		}
  	}.runTaskTimer(Plugin.getInstance(), 2, 3);

  }
  
  
  /**
   * Adds the player to the auto-queue once and shows a title. After 60 ticks the player joins the
   * queue only if still in autows, so a removal within that time keeps them out. A repeated call
   * while waiting does nothing.
   */
  public static void joinAutoWS(Player p)
  {
  	if(autows.contains(p))
  	{
  		return;
  	}else
  	{
  		autows.add(p);
  	}
  	
  	TitleAPI.sendTitle(p, 10, 40, 10, "§aWarteschlange", "Zum Verlassen Sneake");
  	
  	new BukkitRunnable()
    {
      
      @Override
      public void run()
      {
      
        if(autows.contains(p))
        {
        	WS_API.joinWS(p);
        }
      }
    }.runTaskLater(Plugin.getInstance(), 60L);
  }
  
  
  /**
   * Returns true when the stack's material equals any entry in the plugin's armour list, found by
   * a linear scan. An empty list always gives false.
   */
  public static boolean isArmour(ItemStack stack)
  {
  	
  	Material mat = stack.getType();
  	
  	for(Material mats : Plugin.getInstance().getArmour())
    {
        if(mats == mat)
        {
          return true;
        }
    }
  	
  	return false;
  }
  
  /**
   * Reads the ping field from the server's own player handle. The cast works only when the
   * server's Player is this CraftPlayer class, and otherwise throws ClassCastException.
   */
  public static int getPing(Player player){
	    return ((CraftPlayer) player).getHandle().ping;
	}
  
}
