// Stand-in for the Spigot 1.8.8 server: its start and console. Run it in the server folder; it enables plugins/*.jar and reads one action a line from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike CraftBukkit's Main, which parses launch options and starts a networked server whose
 * console takes server commands, this one builds the server in memory and reads scripted player
 * actions, one a line, from standard input.
 */
public class Main {
    private static CraftServer server;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        server = new CraftServer();
        Bukkit.setServer(server);
        server.loadPlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("stop")) {
                break;
            }
            try {
                act(line.split(" +"), line);
            } catch (RuntimeException e) {
                System.out.println("? " + line + " (" + e + ")");
            }
        }
        server.disablePlugins();
        System.exit(0);
    }

    private static boolean call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    private static Location at(CraftPlayer p, String[] a, int i) {
        return new Location(p == null ? server.getWorld() : p.getWorld(), Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
    }

    private static void act(String[] a, String line) {
        CraftPlayer p = a.length > 1 ? server.getPlayer(a[1]) : null;
        String action = a[0];
        if (p == null && !action.equals("join") && !action.equals("block") && !action.equals("wait") && !action.equals("entities")) {
            System.out.println("? no such player online: " + (a.length > 1 ? a[1] : ""));
            return;
        }
        switch (action) {
            case "join":
                if (p != null) {
                    System.out.println("? " + a[1] + " is online already");
                } else {
                    server.join(a[1], a.length > 2 && a[2].equals("op"));
                }
                break;
            case "quit":
                server.quit(p);
                break;
            case "say":
                String text = line.substring(line.indexOf(a[1]) + a[1].length()).trim();
                if (text.startsWith("/")) {
                    server.dispatchCommand(p, text.substring(1));
                } else {
                    PlayerChatEvent chat = new PlayerChatEvent(p, text);
                    if (call(chat)) {
                        Bukkit.broadcastMessage(String.format(chat.getFormat(), p.getDisplayName(), chat.getMessage()));
                    }
                }
                break;
            case "slot":
                p.getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
                break;
            case "use":
                ItemStack hand = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
                call(new PlayerInteractEvent(p, a[2].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR, hand));
                break;
            case "click":
                click(p, a[2].equals("inv"), Integer.parseInt(a[a.length - 1]));
                break;
            case "give":
                p.getInventory().setItem(Integer.parseInt(a[2]), new ItemStack(Material.valueOf(a[3].toUpperCase()), a.length > 4 ? Integer.parseInt(a[4]) : 1));
                break;
            case "interact":
                Entity target = server.getPlayer(a[2]);
                double best = Double.MAX_VALUE;
                for (Entity e : p.getWorld().getEntities()) {
                    if (target == null && e.getType().name().equalsIgnoreCase(a[2]) && e.getLocation().distance(p.getLocation()) < best) {
                        best = e.getLocation().distance(p.getLocation());
                        target = e;
                    }
                }
                if (target == null) {
                    System.out.println("? nothing to interact with: " + a[2]);
                } else {
                    call(new PlayerInteractEntityEvent(p, target));
                }
                break;
            case "hit":
                CraftPlayer victim = server.getPlayer(a[2]);
                EntityDamageEvent hit = new EntityDamageByEntityEvent(p, victim, EntityDamageEvent.DamageCause.ENTITY_ATTACK, a.length > 3 ? Double.parseDouble(a[3]) : 1);
                if (call(hit)) {
                    victim.damage(hit.getDamage(), p);
                }
                break;
            case "damage":
                EntityDamageEvent damage = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(a[2].toUpperCase()), Double.parseDouble(a[3]));
                if (call(damage)) {
                    p.damage(damage.getDamage(), null);
                }
                break;
            case "move":
                Location to = at(p, a, 2);
                Location now = p.getLocation();
                move(p, a.length > 6 ? new Location(to.getWorld(), to.getX(), to.getY(), to.getZ(), Float.parseFloat(a[5]), Float.parseFloat(a[6]))
                        : new Location(to.getWorld(), to.getX(), to.getY(), to.getZ(), now.getYaw(), now.getPitch()));
                break;
            case "fly":
                p.setFlying(true);
                move(p, p.getLocation().add(0, 1, 0));
                break;
            case "sneak":
                if (call(new PlayerToggleSneakEvent(p))) {
                    p.setSneaking(!p.isSneaking());
                }
                break;
            case "drop":
                if (call(new PlayerDropItemEvent(p))) {
                    // The whole held stack is simply cleared here, and no item entity appears in
                    // the world, whereas the real server drops the item as an entity at the
                    // player.
                    p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
                }
                break;
            case "break":
                if (call(new BlockBreakEvent(p))) {
                    // The block just turns to AIR here; the real server also drops the block's
                    // items and may cost tool durability.
                    server.getWorld().setType(at(p, a, 2), Material.AIR);
                }
                break;
            case "place":
                if (call(new BlockPlaceEvent(p))) {
                    server.getWorld().setType(at(p, a, 2), Material.valueOf(a[5].toUpperCase()));
                }
                break;
            case "block":
                server.getWorld().setType(at(null, a, 1), Material.valueOf(a[4].toUpperCase()));
                break;
            case "hunger":
                FoodLevelChangeEvent food = new FoodLevelChangeEvent(p, Integer.parseInt(a[2]));
                if (call(food)) {
                    p.setFoodLevel(food.getFoodLevel());
                }
                break;
            case "achievement":
                if (call(new PlayerAchievementAwardedEvent(p))) {
                    System.out.println(p.getName() + " [achievement] awarded");
                }
                break;
            case "wait":
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    server.tick();
                }
                break;
            case "show":
                for (String s : p.describe()) {
                    System.out.println(p.getName() + " [show] " + s);
                }
                break;
            case "entities":
                for (Entity e : ((CraftWorld) server.getWorld()).getEntities()) {
                    System.out.println("[entity] " + e);
                }
                break;
            default:
                System.out.println("? unknown action: " + action);
        }
    }

    /** A move from where the player stands; uncancelled, the player ends at "to", unless teleported meanwhile. */
    private static void move(CraftPlayer p, Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(p, p.getLocation(), to);
        p.teleported = false;
        if (call(event) && !p.teleported) {
            p.walk(event.getTo());
        }
    }

    /** A click on slot N of the open window, or of the own inventory (0-8 hotbar, 9-35, 36-39 armour); uncancelled, it swaps the slot with the cursor. */
    private static void click(CraftPlayer p, boolean own, int slot) {
        Inventory clicked = own ? p.getInventory() : p.getOpenInventory().getTopInventory();
        if (clicked == null) {
            System.out.println("? " + p.getName() + " has no window open");
            return;
        }
        SlotType type = !own ? SlotType.CONTAINER : slot >= 36 ? SlotType.ARMOR : slot < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        if (call(new InventoryClickEvent(p.getOpenInventory(), clicked, slot, type))) {
            // A plain swap of slot and cursor here; the real server merges equal stacks and treats
            // the click type, such as right or shift clicks, differently.
            ItemStack taken = clicked.getItem(slot);
            clicked.setItem(slot, p.cursor);
            p.cursor = taken;
        }
    }
}
