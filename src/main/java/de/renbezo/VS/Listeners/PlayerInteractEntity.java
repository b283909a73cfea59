/*
 * Turns right-clicking a villager in the lobby into joining the waiting queue, and blocks every
 * other non-player entity interaction for lobby and kit-mode players.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.PlayerStatAPI;
import de.renbezo.VS.data.WS_API;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerInteractEntity implements Listener {

    @EventHandler
    public void onInteractEntity(PlayerInteractEntityEvent e){
        Player p = e.getPlayer();
        if(e.getRightClicked() == null){
            return;
        }
        Entity ent = e.getRightClicked();
        if(ent.getType() == EntityType.PLAYER){
            // Clicks on players are left alone, not cancelled, in every state.
            return;
        }
        if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY){
            if(ent.getType() != EntityType.VILLAGER){
                e.setCancelled(true);
                return;
            }
            e.setCancelled(true);
            // Any open inventory is closed before the player joins the queue.
            if(p.getOpenInventory() != null)p.getOpenInventory().close();
            WS_API.joinWS(p);
        }else if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.KIT){
            // Kit-mode players are blocked from every non-player entity, villager or not, and told
            // to leave kit mode first; players in other states are not affected.
            e.setCancelled(true);
            if(p.getOpenInventory() != null)p.getOpenInventory().close();
            API.clearChat(p);
            p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§eDu musst den Kit Modus verlassen, um ein Kampf zu betreten.");
            return;
        }
    }
}
