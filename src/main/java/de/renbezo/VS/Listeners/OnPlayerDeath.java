/*
 * Ends a 1vs1 fight when one fighter dies and hands out the result. Deaths outside a fight only
 * lose their death message. A death before the fight has started cancels the fight for both
 * players. A death after that, while the opponent is still in the in-fight list, is a loss for the
 * dead player and a win for the opponent. The win path clears the in-fight list at once, then
 * after a delay moves both players to the lobby, drops the running-fight entries and updates
 * stats.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.StatistikType;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.FightAPI;
import de.renbezo.VS.data.LobbyAPI;
import de.renbezo.VS.data.PlayerStatAPI;
import de.renbezo.VS.data.StatsAPI;
import de.renbezo.VS.data.TitleAPI;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class OnPlayerDeath implements Listener {

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        // Null removes the broadcast death message for every death, whether in a fight or not.
        e.setDeathMessage(null);
        if (PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.INGAME) {
            // Running fights are keyed by player, and both fighters are removed as keys below.
            FightAPI fight = Plugin.getInstance().getRunningFights().get(p);
            // A death before the fight started takes both out of the fight lists and sends them back
            // to the lobby with no stats.
            if (!fight.isStarted()) {
                Plugin.getInstance().getInFight().remove(p);
                Plugin.getInstance().getInFight().remove(fight.getVs(p));
                Plugin.getInstance().getRunningFights().remove(p);
                Plugin.getInstance().getRunningFights().remove(fight.getVs(p));
                LobbyAPI.joinLobby(p);
                LobbyAPI.joinLobby(fight.getVs(p));
                return;
            }
            // The opponent from getVs counts as the killer, whatever actually dealt the damage.
            Player killer = fight.getVs(p);
            // Only counts as a win while the opponent is still in a fight. Both leave the in-fight
            // list at once, so a second death in the same fight, even the winner's before the
            // delay ends, does nothing.
            if (PlayerStatAPI.getPlayersStat(killer) == PLAYERSTAT.INGAME && Plugin.getInstance().getInFight().contains(killer)) {
                // The forced respawn skips the death screen for the loser.
                p.spigot().respawn();
                killer.getWorld().spawnEntity(killer.getLocation(), EntityType.FIREWORK);
                TitleAPI.sendTitle(p, 5, 40, 5, "§cVerloren", "§7Du hast gegen §b" + killer.getName() + " §7Verloren");
                TitleAPI.sendTitle(killer, 5, 40, 5, "§aGewonnen", "§7Du hast gegen §b" + p.getName() + " §7Gewonnen");
                // Watchers whose visitor entry lists both fighters stop visiting; the map goes
                // from a watcher to the players watched, and an empty map skips every pass.
                for (Player all : Bukkit.getOnlinePlayers()) {
                    if (Plugin.getInstance().getVisitors().size() == 0) {
                        continue;
                    }
                    HashMap<Player, ArrayList<Player>> visitors = Plugin.getInstance().getVisitors();
                    if (visitors.containsKey(all)) {
                        ArrayList<Player> players = visitors.get(all);
                        if (players.contains(killer) && players.contains(p)) {
                            API.quitVisiting(all);
                        }
                    }
                }
                ArrayList<Player> inFight = Plugin.getInstance().getInFight();
                inFight.remove(p);
                inFight.remove(killer);
                Plugin.getInstance().setInFight(inFight);
                // An upward velocity of 2 launches the winner into the air while the delayed
                // return waits.
                killer.setVelocity(new Vector(0, 2, 0));
                // Runs 40 ticks later, two seconds at the normal 20 ticks per second, so the
                // titles and the firework play before the return to the lobby.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        LobbyAPI.joinLobby(killer);
                        // A health of 20 is ten full hearts, the default maximum.
                        killer.setHealth(20);
                        LobbyAPI.joinLobby(p);
                        PlayerStatAPI.setStat(p, PLAYERSTAT.LOBBY);
                        PlayerStatAPI.setStat(killer, PLAYERSTAT.LOBBY);
                        HashMap<Player, FightAPI> fights = Plugin.getInstance().getRunningFights();
                        fights.remove(p);
                        fights.remove(killer);
                        Plugin.getInstance().setRunningFights(fights);
                        p.setAllowFlight(false);
                        killer.setAllowFlight(false);
                        // Each stat is read, raised by one and written back: a winner with 4 wins,
                        // 10 games and 7 kills ends at 5, 11 and 8, and the loser gets one more
                        // game and one more loss.
                        StatsAPI.setStat(StatistikType.GAMESWON, Bukkit.getOfflinePlayer(killer.getName()),
                                StatsAPI.getStat(StatistikType.GAMESWON, Bukkit.getOfflinePlayer(killer.getName())) + 1);
                        StatsAPI.setStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(killer.getName()), StatsAPI
                                .getStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(killer.getName())) + 1);
                        StatsAPI.setStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(p.getName()),
                                StatsAPI.getStat(StatistikType.PLAYEDGAMES, Bukkit.getOfflinePlayer(p.getName())) + 1);
                        StatsAPI.setStat(StatistikType.KILLS, Bukkit.getOfflinePlayer(killer.getName()), StatsAPI
                                .getStat(StatistikType.KILLS, Bukkit.getOfflinePlayer(killer.getName())) + 1);
                        StatsAPI.setStat(StatistikType.LOSES, Bukkit.getOfflinePlayer(p.getName()), StatsAPI
                                .getStat(StatistikType.LOSES, Bukkit.getOfflinePlayer(p.getName())) + 1);
                        // updateStats runs for both players only after all five writes.
                        API.updateStats(p);
                        API.updateStats(killer);
                    }
                }.runTaskLater(Plugin.getInstance(), 40);
            }
        }
    }
}
