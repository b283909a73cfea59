/*
 * Handles the setup command for the sender. With no arguments it opens the setup inventory; with
 * one argument it saves the sender's current location as the lobby, the entity spot, the map
 * hologram or the stats hologram. Subcommand names ignore case, and unknown names or two or more
 * arguments do nothing.
 */
package de.renbezo.VS.Commands;

import de.renbezo.VS.Plugin;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.Settings;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_setup implements CommandExecutor{

	public boolean onCommand(CommandSender cs, Command cmd, String lbl, String[] args) {
		Player p = (Player)cs;
		if(args.length == 0) {
			API.openInvSetup(p);
		} else if(args.length == 1) {
			if(args[0].equalsIgnoreCase("setlobby")) {
				// Settings.setLobby reports success as a boolean, which picks the success or the
				// error message.
				if(Settings.setLobby(p.getLocation())) {
					p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§aDie §eLobby §awurde erfolgreich gesetzt.");
				} else {
					p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§cDie §eLobby §ckonnte nicht gesetzt werden. (Fehler: Boolean Settings.setLobby)");
				}
			} else if(args[0].equalsIgnoreCase("setEntity")) {
				if(Settings.setEntity(p.getLocation())) {
					p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§aDie §eEntity §aLocation wurde erfolgreich gesetzt.");
				} else {
					p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§cDie §eEntity §cLocation konnte nicht gesetzt werden. (Fehler: Boolean Settings.setEntity)");
				}
			} else if(args[0].equalsIgnoreCase("setMapHolo")) {
				// Unlike the lobby and entity cases, the hologram setters return no status, so
				// success is always reported.
				Settings.setMapHolo(p.getLocation());
				p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§aDu hast erfolgreich das §bMap Hologramm §agesetzt.");
			} else if(args[0].equalsIgnoreCase("setStatsHolo")) {
				Settings.setStatHolo(p.getLocation());
				p.sendMessage(Plugin.getInstance().getSetupPrefix() + " " + "§aDu hast erfolgreich das §bStatistiken Hologramm §agesetzt.");
			}
		}
		return false;
	}

}
