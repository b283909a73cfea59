/*
 * Replaces normal chat delivery with the plugin's own routing: each chat event is cancelled and
 * the formatted line is re-sent by hand. A fighter's line goes only to the sender and the
 * opponent, tagged as fight chat. A lobby player in the delete list answers an account-reset
 * prompt by typing their own name or "Abbrechen". A kit-mode player in the kit-copy list answers a
 * prompt with another player's name, which copies that player's kit and settings. The prompt state
 * lives in lists on the plugin instance, and player state comes from the stat API.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.StatistikType;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.KitAPI;
import de.renbezo.VS.data.LobbyAPI;
import de.renbezo.VS.data.PlayerStatAPI;
import de.renbezo.VS.data.StatsAPI;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class OnPlayerChat implements Listener {


    @EventHandler
    public void onChat(PlayerChatEvent e){
        Player p = e.getPlayer();
        // Cancelling up front keeps the server from broadcasting the message itself, so every
        // delivery below is a manual sendMessage.
        e.setCancelled(true);
        // The event format holds two placeholders, filled with the display name and then the
        // message; with the format "<%1$s> %2$s", display name Alex and message hi, the line is
        // "<Alex> hi".
        String line = String.format(e.getFormat(), p.getDisplayName(), e.getMessage());
        // An in-fight sender only talks to the opponent: the first fighter in the list ends the
        // loop. Any other sender's line reaches every player who is not in a fight, unless it
        // answers the reset or kit-copy prompt.
        for(Player all : Bukkit.getOnlinePlayers()){
            if(PlayerStatAPI.getPlayersStat(all) == PLAYERSTAT.INGAME){
                // players outside a fight don't reach fighting players
                if(PlayerStatAPI.getPlayersStat(p) != PLAYERSTAT.INGAME){
                    continue;
                }
                e.setCancelled(true);
                // Running fights are looked up by the sender, and getVs on that fight gives the
                // other player, who gets the same tagged line.
                Player vs = Plugin.getInstance().getRunningFights().get(p).getVs(p);
               p.sendMessage("§7[§cKampf§7] " + line);
               vs.sendMessage("§7[§cKampf§7] " + line);
                return;
            }else if(PlayerStatAPI.getPlayersStat(p) != PLAYERSTAT.INGAME && !Plugin.getInstance().getInDelete().contains(p) && !Plugin.getInstance().getInKitSuc().contains(p)){
                all.sendMessage(line);
            }

        }
        if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.INGAME){
            e.setCancelled(true);
            Player vs = Plugin.getInstance().getRunningFights().get(p).getVs(p);
            p.sendMessage("§7[§cKampf§7] " + line);
            vs.sendMessage("§7[§cKampf§7] " + line);
        }else if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY && Plugin.getInstance().getInDelete().contains(p)){
            e.setCancelled(true);
            // The comparison ignores case, so abbrechen or ABBRECHEN also cancels; the player is
            // taken off the delete list and the chat is cleared before the notice.
            if(e.getMessage().equalsIgnoreCase("Abbrechen")){
                ArrayList<Player> inD = Plugin.getInstance().getInDelete();
                inD.remove(p);
                Plugin.getInstance().setInDelete(inD);
                API.clearChat(p);
                p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§aDer Vorgang wurde abgeborchen!");
                return;
            }
            // Any text other than the sender's own name, with case ignored, also ends the prompt,
            // so a typo aborts instead of asking again.
            if(!e.getMessage().equalsIgnoreCase(p.getName())){
                ArrayList<Player> inD = Plugin.getInstance().getInDelete();
                inD.remove(p);
                Plugin.getInstance().setInDelete(inD);
                API.clearChat(p);
                p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cDer eingegebene Name ist ungültig! Der Vorgang wurde abgebrochen!");
                return;
            }
            // Only an exact name match gets here, and the player is kicked with a notice right
            // after the reset.
            API.resetAccount(p);
            p.kickPlayer("§cAccount wird zurückgesetzt.");
        }else if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.KIT){
            if(Plugin.getInstance().getInKitSuc().contains(p)){
                // Text starting with a slash leaves the player in the kit-copy list, so the prompt
                // stays open.
                if(e.getMessage().startsWith("/")){
                    return;
                }
                // The player is removed before the answer is checked, so any other reply, valid or
                // not, closes the prompt.
                Plugin.getInstance().getInKitSuc().remove(p);
                if(e.getMessage().equalsIgnoreCase("Abbrechen")){
                    API.clearChat(p);
                    p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Der Vorgang wurde beendet.");
                    e.setCancelled(true);
                    LobbyAPI.joinLobbywithoutTP(p);
                    return;
                }else{
                    e.setCancelled(true);
                    // The reply is looked up as a player name; a name whose played-games stat is 0
                    // is refused, and the sender goes back to the lobby without a teleport.
                    OfflinePlayer op = Bukkit.getOfflinePlayer(e.getMessage());
                    if(StatsAPI.getStat(StatistikType.PLAYEDGAMES, op) == 0){
                        API.clearChat(p);
                        p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cDieser Spieler hat noch kein 1vs1 gespielt oder hat kein gültiges Kit. Der Vorgang wurde abgebrochen.");
                        LobbyAPI.joinLobbywithoutTP(p);
                        e.setCancelled(true);
                        return;
                    }else{
                        // The named player's kit, keyed by their UUID string, is loaded into the
                        // sender's inventory; slot 8 is then emptied before the kit is saved for
                        // the sender.
                        KitAPI.loadKit(p, op.getUniqueId().toString());
                        try{
                            p.getInventory().setItem(8, null);
                            KitAPI.saveKit(p, true);
                            LobbyAPI.joinLobbywithoutTP(p);
                            // The dobblejump, soupen, falldamage and health settings are read from
                            // the owner's UUID and written to the sender, so the copied kit keeps
                            // its rules.
                            KitAPI.setKitSetting(p, "dobblejump",  KitAPI.getKitBooleanSetting(op.getUniqueId().toString(), "dobblejump"));
                            KitAPI.setKitSetting(p, "soupen",  KitAPI.getKitBooleanSetting(op.getUniqueId().toString(), "soupen"));
                            KitAPI.setKitSetting(p, "falldamage",  KitAPI.getKitBooleanSetting(op.getUniqueId().toString(), "falldamage"));
                            KitAPI.setKitSetting(p, "health",  KitAPI.getKitIntSetting(op.getUniqueId().toString(), "health"));
                            p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§aDu spielst nun das Kit von §b" + op.getName());
                            // The owner is told only when online under that name, because
                            // Bukkit.getPlayer returns null otherwise.
                            Player owner = Bukkit.getPlayer(op.getName());
                            if(owner != null){
                                owner.sendMessage(Plugin.getInstance().getPrefix() + " " + "§b" + p.getName() + " §7spielt jetzt §bDein §7Kit.");
                            }
                        }catch (Exception ex){
                            p.sendMessage(
                                    Plugin.getInstance().getPrefix() + " " + "§cDas kit konnte nicht gespeichert werden!");
                        }
                    }
                }
            }
        }
    }

}
