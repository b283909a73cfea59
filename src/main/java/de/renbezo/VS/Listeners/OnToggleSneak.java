/*
 * Lets a lobby player leave the automatic queue by sneaking: they are dropped from the auto-queue
 * list, taken out of the waiting queue if they are in it, and shown a title.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.PlayerStatAPI;
import de.renbezo.VS.data.TitleAPI;
import de.renbezo.VS.data.WS_API;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class OnToggleSneak implements Listener {

    @EventHandler
    public void onToggleSneak(PlayerToggleSneakEvent e){
        Player p = e.getPlayer();
        if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY){
            if(API.getAutoWS().contains(p)){
                // The list is fetched, changed and set back; the event fires both on pressing and
                // on releasing sneak, but after the first removal the check above fails.
                ArrayList<Player> aws = API.getAutoWS();
                aws.remove(p);
                API.setAutoWs(aws);
                if(WS_API.ListWS().contains(p)){
                    WS_API.quitWS(p);
                }
                TitleAPI.sendTitle(p, 10, 20, 10, "§cWarteschlange", "§7wurde verlassen");
            }
        }
    }
}
