/*
 * Handles the /map setup command. Each player collects a map name and two spawn locations over
 * separate calls, in any order, and these are held in static per-player maps. After every step,
 * perform checks whether all three are present. Once they are, it builds a MapAPI from them and
 * clears the player's entries.
 */
package de.renbezo.VS.Commands;

import de.renbezo.VS.Plugin;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.MapAPI;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command_map implements CommandExecutor{

	/**
	 * Pending setup state for each player. The maps are static, so they persist between calls and
	 * are shared by every instance of this executor. An entry stays until perform consumes all
	 * three.
	 */
	private static HashMap<Player, String> playeraname = new HashMap();
	private static HashMap<Player, Location> playeraloc1 = new HashMap();
	private static HashMap<Player, Location> playeraloc2 = new HashMap();
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String lbl, String[] args) {

		Player p = (Player)cs;
		// One or two arguments select a subcommand, create needs the name as the second; any other
		// call prints the help text instead.
		if(args.length == 2 || args.length == 1 && !args[0].equalsIgnoreCase("create")){
			
			// The guard above lets create through only with exactly two arguments, so args[1]
			// exists here. A repeated create replaces the pending name and keeps any spawns
			// already set.
			if(args[0].equalsIgnoreCase("create")){
				
				playeraname.put(p, args[1]);
				p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§7Die Map §a" + args[1] + " §7wurde hinzugefügt.");
				p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§7Nutze§8: §a/map setspawn1/setspawn2 §7- Um die Mapspawns zu setzten");
				perform(p);
				
			}else if(args[0].equalsIgnoreCase("setspawn1")){
				
				// Records where the player stands at this moment. Calling it again overwrites the
				// earlier spawn.
				playeraloc1.put(p, p.getLocation());
				p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§7Mapspawn §a1 §7gesetzt. §7[§cMap: " + playeraname.get(p) + "§7]");
				perform(p);
				
			}else if(args[0].equalsIgnoreCase("setspawn2")){
				
				playeraloc2.put(p, p.getLocation());
				p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§7Mapspawn §a2 §7gesetzt. §7[§cMap: " + playeraname.get(p) + "§7]");
				perform(p);
				
			}else if(args[0].equalsIgnoreCase("list")){
				
				API.openMapListAPI(p);
				
			}
			
		}else{
			
			p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§bVS Mapcommand");
			p.sendMessage(Plugin.getInstance().getPrefix() + " " + "#1: §a/map create <name> §7- erstellt die Map.");
			p.sendMessage(Plugin.getInstance().getPrefix() + " " + "#2: §a/map setspawn<1/2> §7- setzt an deinem Ort den Spawn 1 oder 2.");
			p.sendMessage(Plugin.getInstance().getPrefix() + " " + "#3: Map wird erstellt. §7- Sichert die Map und macht sie Spielbereit (§eAutomatisch§7)");
			p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§aTipp: Du kannst auch §e/map list §amachen um eine Liste der Maps zu erhalten");
			
		}
		
		return false;
	}
	
	public void perform(Player p){
		// Example: create and then setspawn1 leave this check false. setspawn2 completes it, and
		// the map is built from the values stored last.
		if(playeraname.containsKey(p) && playeraloc1.containsKey(p) && playeraloc2.containsKey(p)){
			
			new MapAPI(playeraname.get(p), playeraloc1.get(p), playeraloc2.get(p));
			p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§aDie Map §b" + playeraname.get(p) + " §awurde erstellt.");
			
			// Clearing all three entries means a later setspawn alone cannot build this map again.
			// The next map needs a new create.
			playeraname.remove(p);
			playeraloc1.remove(p);
			playeraloc2.remove(p);
			
			API.removeMapHolo(p);
			API.createMapHolo(p);
			
		}
	}
}
