/*
 * Routes item clicks to actions chosen by the player's state. Visitors have every click cancelled
 * and leave spectating with an ink sack. Fighters may drink soup to heal when their kit allows
 * soup. Lobby players use items to edit their kit, open settings or the visit menu, connect to the
 * hub through BungeeCord, and toggle the automatic queue or auto-nick. Players in the kit editor
 * save with a chest or abort with a barrier. After the visitor and soup steps, only items with
 * meta are considered.
 */
package de.renbezo.VS.Listeners;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import de.renbezo.RankAPI.API.AutoNickAPI;
import de.renbezo.RankAPI.API.Rank;
import de.renbezo.RankAPI.API.RankAPI;
import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.FightAPI;
import de.renbezo.VS.data.ItemAPI;
import de.renbezo.VS.data.KitAPI;
import de.renbezo.VS.data.LobbyAPI;
import de.renbezo.VS.data.LobbySettingsAPI;
import de.renbezo.VS.data.PlayerStatAPI;
import de.renbezo.VS.data.WS_API;

import java.util.ArrayList;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class OnInteract
implements Listener {
    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // Every branch below reads the item, so empty-hand clicks are ignored.
        if (e.getItem() == null) {
            return;
        }
        // Cancelling first makes any visitor click inert, and an ink sack of any colour also ends
        // the visit. A visitor holding other items stays visiting, and the lobby and kit branches
        // below do not match them.
        if (PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.VISITING) {
            e.setCancelled(true);
            if (e.getItem().getType() == Material.INK_SACK) {
                API.quitVisiting(p);
                p.setGameMode(GameMode.SURVIVAL);
                p.setAllowFlight(false);
                return;
            }
        }
        if (PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.INGAME) {
            FightAPI fight = Plugin.getInstance().getRunningFights().get(p);
            if (KitAPI.getKitBooleanSetting(fight.getKitUUID(), "soupen") && e.getItem().getType() == Material.MUSHROOM_SOUP) {
                // Trace with kit health H = 20 and max health 20. At 20 the click is cancelled and
                // the soup kept. At 14, health is set to 20 because 14 >= 12, and the +8 branch is
                // skipped because 28 > 20. At 10 the first test fails and health becomes 18. Every
                // drink not cancelled turns the soup into a bowl.
                if (p.getHealth() == KitAPI.getKitIntSetting(fight.getKitUUID(), "health")) {
                    e.setCancelled(true);
                    return;
                }
                if (p.getHealth() >= KitAPI.getKitIntSetting(fight.getKitUUID(), "health") - 8) {
                    p.setHealth(KitAPI.getKitIntSetting(fight.getKitUUID(), "health"));
                    e.getItem().setType(Material.BOWL);
                }
                if (p.getHealth() == KitAPI.getKitIntSetting(fight.getKitUUID(), "health") - 8) {
                    p.setHealth(KitAPI.getKitIntSetting(fight.getKitUUID(), "health"));
                } else if (p.getHealth() + 8.0 <= p.getMaxHealth()) {
                    p.setHealth(p.getHealth() + 8.0);
                }
                e.getItem().setType(Material.BOWL);
            }
        }
        // Soup in a fight may be a plain item; the lobby and kit items below all have meta.
        if (!e.getItem().hasItemMeta()) {
            return;
        }
        if (PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY) {
            if (e.getItem().getType() == Material.PAPER) {
                if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Kit Ändern §7(Rechtsklick)")) {
                    p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§eDu bearbeitest nun dein Kit.");
                    KitAPI.joinKit(p);
                }
            } else if (e.getItem().getType() == Material.COMMAND) {
                if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                    API.openSettingsInventory(p);
                }
            } else {
                // Data value 8 separates this dye from the auto-queue dyes, which use 1 and 10.
                if (e.getItem().getType() == Material.INK_SACK && e.getItem().getDurability() == 8) {
                    if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                        // Connect followed by a server name is the BungeeCord plugin-message
                        // request that moves the player through the proxy. Any exception while
                        // writing or sending is reported as the hub not being found.
                        ByteArrayDataOutput out = ByteStreams.newDataOutput();
                        try {
                            out.writeUTF("Connect");
                            out.writeUTF(Plugin.getInstance().getHubServer());
                            p.sendPluginMessage(Plugin.getInstance(), "BungeeCord", out.toByteArray());
                            p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§aSende zu Server §c" + Plugin.getInstance().getHubServer());
                        }
                        catch (Exception e2) {
                            p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cKonnte Server §a" + Plugin.getInstance().getHubServer() + " §cnicht finden!");
                        }
                    }
                } else if (e.getItem().getType() == Material.GHAST_TEAR) {
                    // Unlike the items above, this reacts to any click action, left or right.
                    API.openVisitInventory(p);
                } else if (e.getItem().getType() == Material.INK_SACK && e.getItem().hasItemMeta()) {
                    if (e.getItem().getDurability() != 1 && e.getItem().getDurability() != 10) {
                        return;
                    }
                    // Turning off swaps slot 1 for the red-named item and leaves the queue only if
                    // the player is in the auto-queue list, which is then stored back without
                    // them. Turning on swaps in the green-named item and explains the setting.
                    if (LobbySettingsAPI.getBoolean(p, "AWS")) {
                        LobbySettingsAPI.setBoolean(p, "AWS", false);
                        p.getInventory().setItem(1, ItemAPI.createItem(Material.INK_SACK, "§cAutomatische Warteschlange §7(Rechtsclick)", 1, 1));
                        if (!API.getAutoWS().contains(p)) {
                            return;
                        }
                        WS_API.quitWS(p);
                        ArrayList<Player> aws = API.getAutoWS();
                        aws.remove(p);
                        API.setAutoWs(aws);
                    } else {
                        LobbySettingsAPI.setBoolean(p, "AWS", true);
                        API.clearChat(p);
                        p.getInventory().setItem(1, ItemAPI.createItem(Material.INK_SACK, "§aAutomatische Warteschlange §7(Rechtsclick)", 1, 10));
                        p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§7Automatische Warteschlange wurde §aaktiviert§7.");
                        p.sendMessage("§7Das bedeutet das du nun beim Joinen oder nach einem Kampf");
                        p.sendMessage("§7wieder Automatisch die Warteschlange betritst.");
                    }
                } else if (e.getItem().getType() == Material.NAME_TAG) {
                    // Needs the game API. Only players whose rank is not Rank.Player, or who are
                    // already nicked, may toggle.
                    if (!Plugin.getInstance().hasGameAPI()) {
                        return;
                    }
                    if (RankAPI.getRank(p) != Rank.Player || AutoNickAPI.isPlayerNicked(p)) {
                        // Off unnicks a nicked player and calls joinLobby. On nicks an unnicked
                        // player and calls joinLobbywithoutTP. The flag flips even when the nick
                        // state already matched.
                        if (RankAPI.isAutoNick(p)) {
                            RankAPI.setAutoNick(p, false);
                            if (AutoNickAPI.isPlayerNicked(p)) {
                                AutoNickAPI.unnick(p);
                                LobbyAPI.joinLobby(p);
                            }
                        } else {
                            RankAPI.setAutoNick(p, true);
                            if (!AutoNickAPI.isPlayerNicked(p)) {
                                AutoNickAPI.autoNick(p);
                                LobbyAPI.joinLobbywithoutTP(p);
                            }
                        }
                    }
                }
            }
        } else if (PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.KIT) {
            // The chest, matched by display name, calls Inv_kit_sucOpen on any click. The barrier
            // acts only while the player is in the InKitSuc list: it removes them, returns them to
            // the lobby without a teleport and clears their chat.
            if (e.getItem().getType() == Material.CHEST) {
                if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bKit speichern")) {
                    API.Inv_kit_sucOpen(p);
                }
            } else if (e.getItem().getType() == Material.BARRIER && Plugin.getInstance().getInKitSuc().contains(p)) {
                Plugin.getInstance().getInKitSuc().remove(p);
                LobbyAPI.joinLobbywithoutTP(p);
                API.clearChat(p);
                p.sendMessage(Plugin.getInstance().getPrefix() + " " + "§cDer Vorgang wurde abgebrochen.");
            }
        }
    }
}
