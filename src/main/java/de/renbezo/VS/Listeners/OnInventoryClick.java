/*
 * Routes each inventory click to a menu action, based on the clicker's PLAYERSTAT and the title of
 * the open view. Players on the build list are left alone. For LOBBY players every click is
 * cancelled and then matched against the spectate list, the map toggles, the 1vs1 settings hub and
 * the lobby setting toggles, with API.registerClickKit called between these checks. For KIT
 * players, clicks outside their own inventory are cancelled, a save chest in their inventory
 * stores the kit and returns them to the lobby, and armor slots are blocked. For any state other
 * than LOBBY, the "Kit bestätigen" view offers saving, discarding, copying another player's kit by
 * chat, and a pointer to the settings.
 */
package de.renbezo.VS.Listeners;

import de.renbezo.VS.Commands.Command_build;
import de.renbezo.VS.PLAYERSTAT;
import de.renbezo.VS.Plugin;
import de.renbezo.VS.data.API;
import de.renbezo.VS.data.ItemAPI;
import de.renbezo.VS.data.KitAPI;
import de.renbezo.VS.data.LobbyAPI;
import de.renbezo.VS.data.LobbySettingsAPI;
import de.renbezo.VS.data.MapAPI;
import de.renbezo.VS.data.PlayerStatAPI;
import de.renbezo.VS.data.ScoreboardAPI;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class OnInventoryClick implements Listener {

    /**
     * HIGHEST priority runs after lower-priority listeners, so the cancel decisions made here
     * override theirs.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onClick(InventoryClickEvent e) {
        // The cast takes the clicker to be a Player, which every later step relies on.
        Player p = (Player) e.getWhoClicked();
        // A click outside any inventory window has no clicked inventory; returning here keeps the
        // getSize and getCurrentItem calls below from running on nothing.
        if(e.getClickedInventory() == null) return;
        // Players in build mode keep normal inventory behaviour, because nothing is cancelled for
        // them.
        if(Command_build.getBuildList().contains(p)) return;

        if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.LOBBY) {
            // Cancelling first means no lobby item can be moved, whichever menu branch below
            // matches; those branches only add actions.
            e.setCancelled(true);
            // The title is matched by prefix because more text follows the opening parenthesis.
            if(e.getView().getTitle().startsWith("§dSpielern zuschauen §7(§e")) {
                // Only the 36-slot spectate inventory is handled here; clicks in the player's own
                // inventory fall through to the checks below.
                if(e.getClickedInventory().getSize() == 36) {
                    // Only ghast tears stand for a fight, so a click on any other item ends the
                    // handling.
                    if(e.getCurrentItem().getType()!= Material.GHAST_TEAR) {
                        e.setCancelled(true);
                        return;
                    }

                    // Display name has the form "§b<name1> §7vs §b<name2>"
                    String[] players = e.getCurrentItem().getItemMeta().getDisplayName().split(" §7vs ");
                    // Example: "§bPlayerA §7vs §bPlayerB" splits into "§bPlayerA" and "§bPlayerB",
                    // and stripping spaces and "§b" leaves PlayerA and PlayerB.
                    String pname1 = players[0].replace(" ","").replace("§b","");
                    String pname2 = players[1].replace(" ","").replace("§b","");

                    // Bukkit.getPlayer gives null for a name that is not online, and that value is
                    // passed on to API.joinVisiting as it is.
                    Player p1 = Bukkit.getPlayer(pname1);
                    Player p2 = Bukkit.getPlayer(pname2);

                    e.setCancelled(true);
                    API.joinVisiting(p,p1,p2);

                    return;
                }
            }

            // Each map has a per-player flag stored through KitAPI under ".maps.<name>"; clicking
            // a map flips its flag, and the menu is then reopened so it shows the new state.
            if(e.getView().getTitle().equalsIgnoreCase("§eMap Einstellungen")) {
                if(e.getCurrentItem().getType() == Material.MAP) {
                    // The map name is the display name with "§b" removed, and it must match an
                    // entry of MapAPI.getMapList exactly.
                    String name = e.getCurrentItem().getItemMeta().getDisplayName().replace("§b","");
                    if(MapAPI.getMapList().contains(name)) {
                        if(KitAPI.getKitBooleanSetting(p.getUniqueId().toString(),".maps."+name)) {
                            KitAPI.setKitSetting(p,".maps."+name,false);
                        }else {
                            KitAPI.setKitSetting(p,".maps."+name,true);
                        }
                        API.openMapInventory(p);
                    } else {
                        // A map name that is not in the list closes the menu and tells the player
                        // the map does not exist.
                        p.closeInventory();
                        p.sendMessage(Plugin.getInstance().getPrefix()+" "+"§7Die Karte §b"+name+" §7existiert nicht.");
                    }
                } else if(e.getCurrentItem().getType() == Material.EMERALD_BLOCK || e.getCurrentItem().getType() == Material.REDSTONE_BLOCK) {
                    // "Alle Maps aktivieren" and "Alle Maps deaktivieren" set the flag of every map.
                    for(String name : MapAPI.getMapList()) {
                        // The flag is true only for the emerald block, so emerald enables every
                        // map and redstone disables every map.
                        KitAPI.setKitSetting(p,".maps."+name,e.getCurrentItem().getType() == Material.EMERALD_BLOCK);
                    }
                    API.openMapInventory(p);
                }
            }

            // This call runs for every lobby click, whatever the view title, after the spectate
            // and map checks.
            API.registerClickKit(e);

            // The 1vs1 settings hub: a firework opens the kit settings, TNT opens the lobby
            // settings, a barrier starts account deletion and a map opens the map menu.
            if(e.getView().getTitle().equalsIgnoreCase("§b1vs1 Einstellungen")) {
                if(e.getCurrentItem().getType() == Material.FIREWORK && e.getView().getTitle().equalsIgnoreCase("§b1vs1 Einstellungen")) {
                    API.openKitSettings(p);
                } else {
                    if(e.getCurrentItem().getType() == Material.TNT) {
                        API.openLobbySet(p);
                    } else {
                        if(e.getCurrentItem().getType() == Material.BARRIER) {
                            // Account deletion is confirmed in chat, so the menu is closed before
                            // the prompt is sent.
                            p.getOpenInventory().close();
                            p.sendMessage("§c§lAchtung! §7Möchtest du deinen Account wirklich Unwiederruflich Löschen?");
                            p.sendMessage("§7Für §a§lJa§8: §7Schreibe deinen Namen in den Chat");
                            p.sendMessage("§7Fpr §4§lNein§8: §7Schreibe Abbrechen");

                            // The in-delete list is read from the plugin, the player is added, and
                            // the list is written back.
                            ArrayList<Player> inD = Plugin.getInstance().getInDelete();
                            inD.add(p);
                            Plugin.getInstance().setInDelete(inD);

                        } else {
                            if(e.getCurrentItem().getType() == Material.MAP){
                                API.openMapInventory(p);
                            }
                        }
                    }
                }
            }

            // Each of slots 18, 20, 22, 24 and 26 flips one lobby boolean, only when the clicked
            // item is an ink sack; API.updateLobbySet runs after every change.
            if(e.getView().getTitle().equalsIgnoreCase("§cLobby Einstellungen")) {
                if(e.getSlot() == 18) {
                    if(e.getCurrentItem().getType() == Material.INK_SACK) {
                        if(LobbySettingsAPI.getBoolean(p,"silentlobby")) {
                            LobbySettingsAPI.setBoolean(p,"silentlobby",false);
                            API.updateLobbySet(p);
                        } else {
                            LobbySettingsAPI.setBoolean(p,"silentlobby",true);
                            API.updateLobbySet(p);
                        }
                        // After silentlobby changes, LobbyAPI.showInLobby is called for the
                        // clicking player paired with each online player; players in a fight are
                        // skipped.
                        for(Player all : Bukkit.getOnlinePlayers()) {
                            if(!Plugin.getInstance().getInFight().contains(all)) {
                                LobbyAPI.showInLobby(p,all);
                            }
                        }
                    }
                } else {
                    if(e.getSlot() == 20) {
                        if(e.getCurrentItem().getType() == Material.INK_SACK) {
                            if(LobbySettingsAPI.getBoolean(p,"herausforderungen")) {
                                LobbySettingsAPI.setBoolean(p,"herausforderungen",false);
                                API.updateLobbySet(p);
                            } else {
                                LobbySettingsAPI.setBoolean(p,"herausforderungen",true);
                                API.updateLobbySet(p);
                            }
                        }
                    } else {
                        if(e.getSlot() == 22) {
                            if(e.getCurrentItem().getType() == Material.INK_SACK) {
                                if(LobbySettingsAPI.getBoolean(p,"scoreboard")) {
                                    LobbySettingsAPI.setBoolean(p,"scoreboard",false);
                                    API.updateLobbySet(p);
                                    // Turning the scoreboard off gives the player a new empty
                                    // scoreboard from the manager; turning it on sets the lobby
                                    // scoreboard again.
                                    p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
                                } else {
                                    LobbySettingsAPI.setBoolean(p,"scoreboard",true);
                                    API.updateLobbySet(p);
                                    ScoreboardAPI.setLobbySB(p);
                                }
                            }
                        } else {
                            if(e.getSlot() == 24) {
                                if(e.getCurrentItem().getType() == Material.INK_SACK) {
                                    if(LobbySettingsAPI.getBoolean(p,"chat")) {
                                        LobbySettingsAPI.setBoolean(p,"chat",false);
                                        API.updateLobbySet(p);
                                    } else {
                                        LobbySettingsAPI.setBoolean(p,"chat",true);
                                        API.updateLobbySet(p);
                                    }
                                }
                            } else {
                                if(e.getSlot() == 26) {
                                    if(e.getCurrentItem().getType() == Material.INK_SACK) {
                                        if(LobbySettingsAPI.getBoolean(p,"stats")) {
                                            LobbySettingsAPI.setBoolean(p,"stats",false);
                                            API.updateLobbySet(p);
                                        } else {
                                            LobbySettingsAPI.setBoolean(p,"stats",true);
                                            API.updateLobbySet(p);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if(PlayerStatAPI.getPlayersStat(p) == PLAYERSTAT.KIT) {
                // In KIT state the player arranges the kit in their own inventory, so only clicks
                // in other inventories are cancelled.
                if(e.getClickedInventory() != p.getInventory()){
                    e.setCancelled(true);
                }
                // KIT-state clicks also go through API.registerClickKit, before the save and armor
                // checks.
                API.registerClickKit(e);

                if(e.getClickedInventory() == p.getInventory()) {
                    // The save trigger is a chest in the player's own inventory named "§bKit
                    // speichern", with case ignored.
                    if(e.getCurrentItem().getType() == Material.CHEST) {
                        if(e.getCurrentItem().hasItemMeta()) {
                            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bKit speichern")) {
                                e.setCancelled(true);
                                try {
                                    // Slot 8 and the armor are cleared and the mode is set to
                                    // adventure before saving. If an exception is thrown, the
                                    // steps already done stay applied and only the failure message
                                    // is sent.
                                    p.getInventory().setItem(8,null);
                                    p.getInventory().setArmorContents(null);
                                    p.setGameMode(GameMode.ADVENTURE);
                                    KitAPI.saveKit(p,true);
                                    LobbyAPI.joinLobbywithoutTP(p);
                                } catch(Exception e2) {
                                    p.sendMessage(Plugin.getInstance().getPrefix()+" "+"§cDas kit konnte nicht gespeichert werden!");
                                }
                            }
                            // Any chest with item meta ends the handling here, even when its name
                            // does not match, so such clicks skip the title and armor checks
                            // below.
                            return;
                        }
                    }
                }

                // In KIT state the "§eKit Einstellungen" view is read-only: every click on it is
                // cancelled.
                if(e.getView().getTitle().equalsIgnoreCase("§eKit Einstellungen")) {
                    e.setCancelled(true);
                    return;
                }

                // Armor slots are blocked while the kit is edited; armor has to stay in ordinary
                // inventory slots.
                if(e.getSlotType() == InventoryType.SlotType.ARMOR) {
                    p.sendMessage(Plugin.getInstance().getPrefix()+" "+"§cHier Kannst du noch keine Rüstung hinsetzen, setzte die Rüchstung in dein Inventar!");
                    e.setCancelled(true);
                    return;
                }
            }
            // This check runs for every state other than LOBBY, including KIT clicks that passed
            // the checks above.
            if(e.getView().getTitle().equalsIgnoreCase("§6Kit bestätigen")) {
                if(e.getCurrentItem().getType() == Material.CHEST) {
                    // The literal is written first, so a null display name compares as false
                    // instead of throwing.
                    if("§aKit speichern".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
                        e.setCancelled(true);
                        // The view is closed before saving, and then the same steps run as for the
                        // chest in the player's own inventory.
                        p.getOpenInventory().close();
                        try {
                            p.getInventory().setItem(8,null);
                            p.getInventory().setArmorContents(null);
                            p.setGameMode(GameMode.ADVENTURE);
                            KitAPI.saveKit(p,true);
                            LobbyAPI.joinLobbywithoutTP(p);
                        } catch(Exception e2) {
                            p.sendMessage(Plugin.getInstance().getPrefix()+" "+"§cDas kit konnte nicht gespeichert werden!");
                        }
                    }
                } else {
                    if(e.getCurrentItem().getType() == Material.BARRIER && "§cKit nicht speichern".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
                        e.setCancelled(true);
                        p.getOpenInventory().close();
                        // Discarding returns the player to the lobby without saving, so the stored
                        // kit stays unchanged.
                        LobbyAPI.joinLobbywithoutTP(p);
                        API.clearChat(p);
                        p.sendMessage(Plugin.getInstance().getPrefix()+" "+"§7Dein Kit wurde nicht überschrieben.");
                    } else {
                        if(e.getCurrentItem().getType() == Material.SKULL_ITEM && "§bKit von anderm Spieler wählen".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
                            e.setCancelled(true);
                            p.getOpenInventory().close();
                            API.clearChat(p);
                            p.sendMessage(Plugin.getInstance().getPrefix()+" "+"§aVon welchem Spieler möchtest du das Kit übernehmen?");
                            p.sendMessage(Plugin.getInstance().getPrefix()+" "+"§7Schreibe '§cAbbrechen§7' um den Vorgang zu beenden.");

                            // Copying a kit goes through chat: the player is added to the plugin's
                            // kit search list, and slot 8 gets a barrier labelled for ending the
                            // process.
                            ArrayList<Player> kit_suc = Plugin.getInstance().getInKitSuc();
                            kit_suc.add(p);
                            Plugin.getInstance().setKitSuc(kit_suc);
                            p.getInventory().setItem(8,ItemAPI.createItem(Material.BARRIER,"§c§lVorgang im Chat beenden",1));
                        } else {
                            if(e.getCurrentItem().getType() == Material.FIREWORK && "§bEinstellungen Ändern".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())) {
                                // The firework in this view does nothing but send a message that
                                // points to the settings path in the lobby.
                                p.sendMessage(Plugin.getInstance().getPrefix()+" "+"§cEs ist ein Fehler aufgetreten. Nutze die Kit Einstellungen bei: §cLobby > 1vs1 Einstellungen > Kit Einstellungen");
                            }
                        }
                    }
                }
            }
        }
    }

}
