/*
 * Handles movement by PLAYERSTAT. In the lobby, standing over water launches the player upward
 * when waterjump is enabled. A visitor is kept near the first player they watch, within distance
 * and height limits. An in-game player is frozen until their fight starts, and after that a flight
 * attempt becomes a boosted jump. A sneak handler moves the hologram for lobby players whose stats
 * setting is on.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.Commands.Command_build;
import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.FightAPI;
import de.renbezo.VS.data.LobbySettingsAPI;
import de.renbezo.VS.data.PlayerStatAPI;
import de.renbezo.VS.data.Settings;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class OnMove implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();

        if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY) {

            if (Settings.getBoolean("waterjump") == false) {
                return;
            }

            if(Command_build.getBuildList().contains(p)) {
                return;
            }

            Location loc = p.getLocation();

            // Check the three blocks below the player for water
            loc.setY(loc.getY()-1);
            Block b1 = Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc);
            loc.setY(loc.getY()-1);
            Block b2 = Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc);
            loc.setY(loc.getY()-1);
            Block b3 = Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc);

            if (b1.getType() == Material.WATER||b2.getType() == Material.WATER||b3.getType() == Material.WATER) {

                // The launch keeps the facing direction at length 1 and replaces its vertical part
                // with 1.3.
                p.setVelocity(p.getLocation().getDirection().multiply(1).setY(1.3));

                // Flight is allowed briefly after the launch and taken back by a task 40 ticks
                // later, two seconds at 20 ticks per second.
                p.setAllowFlight(true);

                new BukkitRunnable() {

                    public void run() {
                        p.setAllowFlight(false);
                    }
                }.runTaskLater(Plugin.getInstance(), 40);
            }
        }

        if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.VISITING) {
            // The first entry of the visitor's list in getVisitors is the player whose position
            // limits the visitor.
            Player p1 = Plugin.getInstance().getVisitors().get(p).get(0);

            // At 20 blocks or more the visitor is teleported back to that player.
            if(p.getLocation().distance(p1.getLocation())>= 20) {
                p.teleport(p1);
                p.sendMessage(Plugin.getInstance().getPrefix()+" "+"§eEntferne dich nicht so weit von den Spielern!");
            }

            // Within 1 block the visitor is pushed back along their facing direction at 0.2.
            if(p.getLocation().distance(p1.getLocation())<= 1) {
                p.setVelocity(p.getLocation().getDirection().multiply(-0.2));
            }

            // At 10 or more blocks above that player, the move is replaced by the previous
            // position one block lower.
            if(p.getLocation().getY()>= p1.getLocation().getY()+10) {
                Location loc = e.getFrom();
                loc.subtract(0, 1, 0);
                e.setTo(loc);
            }

        }

        if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.INGAME) {
            FightAPI fight = Plugin.getInstance().getRunningFights().get(p);
            if(!(Plugin.getInstance().isFightStarted(p))) {
                // Setting the destination to the origin cancels every movement until
                // isFightStarted is true.
                e.setTo(e.getFrom());
            } else {
                // Flying at this point means a flight toggle. Flight is removed, and the player is
                // launched along a direction scaled by 2 with Y set to 2.
                if(p.isFlying()) {
                    p.setAllowFlight(false);

                    Vector v = p.getLocation().getDirection().multiply(2).setY(2);
                    p.setVelocity(v);
                    p.playSound(p.getLocation(),Sound.ENDERDRAGON_WINGS,100,200);
                }
            }
        }

    }

    private static ArrayList<Player> inSneak = new ArrayList<Player>();

    @EventHandler
    public void onSneak(PlayerToggleSneakEvent e) {
        Player p = e.getPlayer();
        // Only lobby players with the stats setting on trigger API.moveHolo when sneaking is
        // toggled.
        if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY) {
            if(LobbySettingsAPI.getBoolean(p,"stats")) {
                API.moveHolo(p);
            }
        }

    }

}
