/*
 * Keeps one shared, static, join-ordered queue of players waiting for a fight and pairs the oldest
 * two into a match. joinWS toggles a player's entry, and once two wait and a map exists, it titles
 * both, schedules a FightAPI and removes them at once. quitWS and quitWSKit remove a player, and
 * onQuit drops quitting lobby players. Joins and leaves refresh the queue-size hologram, which a
 * repeating task also refreshes.
 */
package de.renbezo.VS.data;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class WS_API implements Listener {

    private static ArrayList<Player> inWS = new ArrayList<>();

    /**
     * Returns the live list, so changes made by callers alter the queue itself.
     */
    public static ArrayList<Player> ListWS() {
        return inWS;
    }


    /** UPDATEPLAYERSINWS **/
    public static void runUpdate() {
        // Runs first after 40 ticks and then every 40 ticks; each call schedules another such
        // task.
        new BukkitRunnable() {
            @Override
            public void run() {
                Plugin.getInstance().getHoloWSCount().updateName("§aAktuell in Warteschlange§7: §c" + WS_API.getSize());
            }
        }.runTaskTimer(Plugin.getInstance(), 40, 40);
    }

    public static void joinWS(Player p) {
        // A second join by a queued player acts as a leave.
        if (inWS.contains(p)) {
            quitWS(p);
            return;
        }

        API.clearChat(p);

        inWS.add(p);
        Plugin.getInstance().getHoloWSCount().updateName("§aAktuell in Warteschlange§7: §c" + WS_API.getSize());
        // Players in the auto queue join silently.
        if (!API.getAutoWS().contains(p)) {
            p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§aDu bist nun in der Warteschlange.");
            p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§eIn Warteschlange §c" + inWS.size() + " §eSpieler.");
        }

        if (inWS.size() >= 2) {

            // Without maps both players stay queued, and pairing is retried on the next join.
            if (MapAPI.getMapList().size() < 1) {
                Bukkit.broadcastMessage(Plugin.getInstance().getPrefix() + " " + "§cFehler§8: §7Es konnte keine Map gefunden werden. Es müssen erst Maps erstellt werden (§e/map§7)");
                return;
            }

            // Index 0 and 1 are the two longest-waiting players; for example, with A and B queued,
            // A is ws1.
            Player ws1 = inWS.get(0);
            Player ws2 = inWS.get(1);


            TitleAPI.sendFullTitle(ws1, 5, 50, 5, "§aKampf lädt...", "§7Kampf gefunden, es wird alles vorbereitet");
            TitleAPI.sendFullTitle(ws2, 5, 50, 5, "§aKampf lädt...", "§7Kampf gefunden, es wird alles vorbereitet");

            new BukkitRunnable() {

                @Override
                public void run() {
                    // The map is picked only when the task runs, 60 ticks after the title, using
                    // ws1.
                    new FightAPI(ws1, ws2, MapAPI.getRandomMap(ws1), ws1.getUniqueId().toString());
                }
            }.runTaskLater(Plugin.getInstance(), 60);

            // Removal happens now rather than in the delayed task, so later joins cannot pair
            // these players again.
            inWS.remove(ws1);
            inWS.remove(ws2);

        }

    }

    public static int getSize() {
        return inWS.size();
    }

    public static void quitWS(Player p) {
        inWS.remove(p);
        API.clearChat(p);
        p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cDie Warteschlange wurde verlassen.");
        Plugin.getInstance().getHoloWSCount().updateName("§aAktuell in Warteschlange§7: §c" + WS_API.getSize());
    }

    public static void quitWSKit(Player p) {
        API.clearChat(p);
        if (inWS.contains(p)) {
            // The notice goes only to a queued player, but the hologram is refreshed either way.
            p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cDie Warteschlange wurde Automatisch verlassen, da du in den Kit-Modus gewechselt bist.");
        }
        inWS.remove(p);
        Plugin.getInstance().getHoloWSCount().updateName("§aAktuell in Warteschlange§7: §c" + WS_API.getSize());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        // Only a player whose stat is LOBBY is dropped from the queue and the auto queue on quit;
        // others keep their entry.
        if (PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY) {
            API.getAutoWS().remove(p);
            if (inWS.contains(p)) {
                inWS.remove(p);
            }
        }

    }

}
