/*
 * Controls which damage reaches players and runs the lobby challenge handshake. Damage to
 * non-players, to players in the lobby, kit or visiting state, and fall damage in fights whose kit
 * disables it is cancelled, and visitors who hit a player are pushed back. The static map asked
 * links each challenger (key) to the player they challenged (value). Right-clicks with the
 * challenge item add or withdraw entries, and the challenged player accepts by right-clicking
 * their challenger. The iron-sword toggle sets the flag checked before anyone may challenge that
 * player.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.data.FightAPI;
import de.renbezo.VS.data.KitAPI;
import de.renbezo.VS.data.LobbySettingsAPI;
import de.renbezo.VS.data.MapAPI;
import de.renbezo.VS.data.PlayerStatAPI;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class OnDamage
implements Listener {
    /**
     * Keys are only added when absent, so each challenger holds at most one open challenge, while
     * several challengers may name the same player.
     */
    private static HashMap<Player, Player> asked = new HashMap<>();

    /**
     * HIGHEST priority runs this after lower-priority listeners. In a fight only the fall cause is
     * checked, so any other in-fight damage passes untouched.
     */
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onDamage(EntityDamageEvent e) {
        if (e.getEntity().getType() != EntityType.PLAYER) {
            e.setCancelled(true);
            return;
        }
        Player p = (Player)e.getEntity();
        if (PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY || PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.KIT || PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.VISITING) {
            e.setCancelled(true);
        } else if (PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.INGAME) {
            if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
                HashMap<Player, FightAPI> runningfights = Plugin.getInstance().getRunningFights();
                FightAPI fight = runningfights.get(p);
                if (!KitAPI.getKitBooleanSetting(fight.getKitUUID(), "falldamage")) {
                    e.setCancelled(true);
                }
            }
        }
    }

    public static HashMap<Player, Player> getAsked() {
        return asked;
    }

    /**
     * Replaces the map every handler reads, so challenges held in the old map are no longer seen.
     */
    public static void setAsked(HashMap<Player, Player> list) {
        asked = list;
    }

    /**
     * A player hit by a non-player damager, including projectiles, is cancelled outright.
     * Player-on-player hits pass unless the attacker is a visitor.
     */
    @EventHandler
    public void onEntityDamageEntity(EntityDamageByEntityEvent e) {
        if (e.getEntity().getType() == EntityType.PLAYER) {
            Player p = (Player)e.getEntity();
            if (e.getDamager().getType() == EntityType.PLAYER) {
                Player damager = (Player)e.getDamager();
                // A spectator who hits someone is knocked away, the hit is cancelled and the
                // spectator is warned.
                if (Plugin.getInstance().getVisitors().containsKey(damager)) {
                    e.setCancelled(true);
                    // Velocity is in blocks per tick, so this is a fixed push on every axis,
                    // whatever the victim's position.
                    damager.setVelocity(new Vector(1.0, 1.0, 1.0));
                    damager.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cDu kannnst die Spieler nicht angreifen, während du ihnen Zuschaust.");
                }
            } else {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onLeftClick(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
            // Left-clicking with an iron sword in the lobby toggles whether this player accepts
            // challenges.
            if (p.getItemInHand().getType() != Material.IRON_SWORD || PlayerStatAPI.getPlayersStat(p) != PLAYERSTAT.LOBBY) {
                return;
            }
            // The flag flips on each click, and challenges aimed at this player are refused while
            // it is false.
            if (LobbySettingsAPI.getBoolean(p, "herausforderungen")) {
                p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cDu kannst nun nicht mehr Herausgefordert werden");
                LobbySettingsAPI.setBoolean(p, "herausforderungen", false);
            } else {
                p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§aDu kannst nun wieder Herausgefordert werden");
                LobbySettingsAPI.setBoolean(p, "herausforderungen", true);
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEntityEvent e) {
        if (e.getRightClicked().getType() == EntityType.PLAYER) {
            final Player p = e.getPlayer();
            final Player askedfor = (Player)e.getRightClicked();
            if (PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY) {
                // If anyone has challenged p, p's click can only accept: clicking the challenger,
                // whose entry points at p, starts the duel, and clicking anyone else just returns.
                // A challenged player therefore cannot issue or withdraw challenges meanwhile.
                if (asked.containsValue(p)) {
                    if (asked.containsKey(askedfor) && asked.get(askedfor) == p) {
                        // Both removals are by key: askedfor's removes the accepted challenge, and
                        // p's removes any challenge p had issued.
                        asked.remove(p);
                        asked.remove(askedfor);
                        p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§aDu hast die Herausforderung angenommen.");
                        askedfor.sendMessage(Plugin.getInstance().getPrefix() + " " + "§aDeine Herausforderung wurde angenommen.");
                        // Delay is nextInt(40)+20, i.e. 20 to 59 ticks, roughly 1 to 3 seconds at
                        // 20 ticks per second. The challenger is passed first with their UUID
                        // string, and the map is drawn for p.
                        new BukkitRunnable(){

                            public void run() {
                                new FightAPI(askedfor, p, MapAPI.getRandomMap(p), askedfor.getUniqueId().toString());
                                this.cancel();
                            }
                        }.runTaskLater(Plugin.getInstance(), new Random().nextInt(40) + 20);
                    }
                    return;
                }
                if (p.getItemInHand() == null || !p.getItemInHand().hasItemMeta()) {
                    return;
                }
                if (!"§eSpieler Herausfordern §7(Rechtsklick)".equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName())) {
                    return;
                }
                // A first click challenges if the target allows it, and a second click on the same
                // target withdraws. Clicking a different player while a challenge is pending does
                // nothing.
                if (!asked.containsKey(p)) {
                    if (!LobbySettingsAPI.getBoolean(askedfor, "herausforderungen")) {
                        p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§b" + askedfor.getName() + " " + "§7möchte nicht herausgefordert werden!");
                        return;
                    }
                    askedfor.sendMessage(Plugin.getInstance().getPrefix() + " " + "§b" + p.getName() + " " + "§7hat dich Herausgefordert.");
                    p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Du hast " + "§b" + askedfor.getName() + " " + "§7Herausgefordert.");
                    askedfor.playSound(askedfor.getLocation(), Sound.LEVEL_UP, 300.0f, 100.0f);
                    asked.put(p, askedfor);
                } else if (asked.get(p) == askedfor) {
                    askedfor.sendMessage(Plugin.getInstance().getPrefix() + " " + "§b" + p.getName() + " " + "§7hat die Herausforderung zurückgezogen.");
                    p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Du hast die Herausforderung zurückgezogen.");
                    asked.remove(p);
                }
            }
        }
    }

}
