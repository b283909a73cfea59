/*
 * Prepares each joining player. A kit health of zero is set to 20, the configured entity is
 * spawned once or the plugin is marked unconfigured, the map hologram is shown, the player is
 * hidden from fighters and fighters from them, and lobby scoreboards are set again. Players with
 * no games played get default lobby settings. Then the player joins the lobby, or, when the plugin
 * is unconfigured, is kicked unless they hold VS.setup. A pre-login handler sets a kick message
 * for names that are not operators.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.SCOREBOARDTYPE;
import de.renbezo.VS.StatistikType;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.KitAPI;
import de.renbezo.VS.data.LobbyAPI;
import de.renbezo.VS.data.LobbySettingsAPI;
import de.renbezo.VS.data.PlayerStatAPI;
import de.renbezo.VS.data.ScoreboardAPI;
import de.renbezo.VS.data.Settings;
import de.renbezo.VS.data.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPreLoginEvent;

public class OnJoin implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // A null join message stops the join broadcast.
        e.setJoinMessage(null);

        // A health setting of zero is treated as unset and replaced by 20, which is full health in
        // half-hearts.
        if(KitAPI.getKitIntSetting(p,"health") == 0) {
            KitAPI.setKitSetting(p,"health",20);
        }

        // The spawned flag keeps the entity from being spawned again on later joins. Without an
        // "Entity" location the plugin is marked unconfigured, and the check repeats on the next
        // join.
        if(!(Plugin.getInstance().getEntitySpawned())) {

            if(Settings.isLocationSet("Entity")) {
                API.spawnEntity(Settings.getEntity());
                Plugin.getInstance().entitySpawned();
            } else {
                Plugin.getInstance().setConfigurated(false);
            }

        }

        if(Plugin.getInstance().isConfigurated()) {
            API.createMapHolo(p);
        }

        // Players in a running fight and the joining player don't see each other
        for(Player all : Bukkit.getOnlinePlayers()) {
            // Hiding works both ways: each player in getRunningFights and the new player stop
            // seeing each other.
            if(Plugin.getInstance().getRunningFights().containsKey(all)) {
                all.hidePlayer(p);
                p.hidePlayer(all);
            }
        }

        // Every lobby player with the scoreboard setting on gets the LOBBY scoreboard set again
        // after this join.
        for(Player all : Bukkit.getOnlinePlayers()) {
            if(PlayerStatAPI.getPlayersStat(all) == PLAYERSTAT.LOBBY) {
                if(LobbySettingsAPI.getBoolean(all,"scoreboard")) {
                    ScoreboardAPI.setSB(all, SCOREBOARDTYPE.LOBBY);
                }
            }
        }

        // Default lobby settings for players without any played games
        if(StatsAPI.getStat(StatistikType.PLAYEDGAMES,p) == 0) {
            LobbySettingsAPI.setBoolean(p,"scoreboard",true);
            LobbySettingsAPI.setBoolean(p,"chat",false);
            LobbySettingsAPI.setBoolean(p,"stats",true);
            LobbySettingsAPI.setBoolean(p,"herausforderungen",true);
            API.updateLobbySet(p);
        }

        if (Plugin.getInstance().isConfigurated() == false) {
            // Players without VS.setup are kicked, but the lines after this still run for them;
            // players who hold it stay and get the setup hints.
            if(p.hasPermission("VS.setup") == false) {
                p.kickPlayer("§31vs1 ist nicht eingerichtet! §eKontaktiere einen Operator bzw. Administrator.");
            }
            p.sendMessage(Plugin.getInstance().getSetupPrefix()+" "+"§cDas 1vs1 Plugin ist noch §4nicht §ceingerichtet.");
            p.sendMessage(Plugin.getInstance().getSetupPrefix()+" "+"§cBenutze§7: §e/setup");
            PlayerStatAPI.setStat(p,PLAYERSTAT.LOBBY);
        } else {
            LobbyAPI.joinLobby(p);
        }

    }

    @EventHandler
    public void onPlayerPreLogin(PlayerPreLoginEvent e) {
        // The name is looked up as an offline player. Operators return unchanged; for anyone else
        // only the kick message is set.
        OfflinePlayer op = Bukkit.getOfflinePlayer(e.getName());
        if(op.isOp()) {
            return;
        } else {
            e.setKickMessage("§cDas Plugin ist nicht eingerichtet, um zu Spielen kontaktiere eine Berechtigte Person.");
            return;
        }
    }
}
