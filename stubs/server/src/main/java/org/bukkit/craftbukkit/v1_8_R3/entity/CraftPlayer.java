// Stand-in for the Spigot 1.8.8 server: an online player; what the player receives is printed, one line each, starting with the name.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftOfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.ChannelNotRegisteredException;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer extends CraftEntity implements Player {
    private final CraftServer server;
    private final String name;
    private String displayName;
    private final EntityPlayer handle;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory window;
    public ItemStack cursor;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight, flying, sneaking;
    private double health = 20, maxHealth = 20, healthScale = 20;
    private int food = 20;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Map<PotionEffectType, Integer> ticksLeft = new LinkedHashMap<>();
    /** Hidden players by UUID, as the server keeps them, so a hidden player stays hidden after a rejoin. */
    private final Map<UUID, String> hidden = new LinkedHashMap<>();
    private Scoreboard scoreboard;
    private Player killer;
    private boolean online = true;
    /** Set by teleport; a move during which the player was teleported keeps the teleport. */
    public boolean teleported;

    public CraftPlayer(CraftServer server, String name, Location location) {
        super(EntityType.PLAYER, location, CraftOfflinePlayer.uuidOf(name));
        this.server = server;
        this.name = name;
        this.displayName = name;
        this.handle = new EntityPlayer(name);
        this.scoreboard = server.getMainScoreboard();
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    private void print(String kind, String text) {
        System.out.println(name + " [" + kind + "] " + text);
    }

    @Override
    public void sendMessage(String message) {
        if (online) {
            System.out.println(name + ": " + message);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return server.isOp(name);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ignores the permission and returns only the op flag, while Bukkit also grants a non-op
        // any permission whose default is true and honours permission attachments.
        return isOp();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name == null ? this.name : name;
    }

    /** A teleport closes the open window, as on the server. */
    @Override
    public void teleport(Location to) {
        super.teleport(to);
        teleported = true;
        closeInventory();
    }

    /** Where a walk ends; the open window stays. */
    public void walk(Location to) {
        super.teleport(to);
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public InventoryView getOpenInventory() {
        return new InventoryView(this, window);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        window = inventory;
        print("window", inventory.getName());
        return getOpenInventory();
    }

    @Override
    public void closeInventory() {
        if (window != null) {
            window = null;
            print("window closed", "");
        }
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    /** A new mode sets flight as the server does: allowed in creative, taken away otherwise. */
    @Override
    public void setGameMode(GameMode mode) {
        if (mode != gameMode) {
            gameMode = mode;
            allowFlight = mode == GameMode.CREATIVE;
            flying = false;
        }
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        flying = flying && flight;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        // Flight that is not allowed is quietly turned off here, while the server's setFlying
        // throws IllegalArgumentException in that case.
        this.flying = flying && allowFlight;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + health + ")");
        }
        this.health = health;
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    @Override
    public void setMaxHealth(double max) {
        // No check on the value here, while the server rejects a maximum health of 0 or below with
        // IllegalArgumentException.
        maxHealth = max;
        health = Math.min(health, max);
    }

    @Override
    public void setHealthScale(double scale) {
        // Only stores the scale, while the server rejects a scale of 0 or below with
        // IllegalArgumentException.
        healthScale = scale;
    }

    @Override
    public void setFoodLevel(int level) {
        food = level;
    }

    /**
     * Empty body, so the experience progress is dropped, while the server stores it on the player.
     */
    @Override
    public void setExp(float exp) {
    }

    /** Lowers the health; at 0 the player dies, drops everything and the death event follows. */
    public void damage(double amount, Player damager) {
        if (health <= 0) {
            return;
        }
        if (damager != null) {
            killer = damager;
        }
        health = Math.max(0, health - amount);
        if (health == 0) {
            inventory.clear();
            inventory.setArmorContents(null);
            PlayerDeathEvent event = new PlayerDeathEvent(this, name + " died");
            Bukkit.getPluginManager().callEvent(event);
            if (event.getDeathMessage() != null) {
                Bukkit.broadcastMessage(event.getDeathMessage());
            }
        }
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    /** Ends the death screen: full health at the world spawn. */
    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void respawn() {
                if (health <= 0) {
                    health = maxHealth;
                    teleport(server.getWorld().getSpawnLocation());
                }
            }
        };
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // Always replaces an active effect of the same type and returns true, while Bukkit's
        // one-argument form keeps the old effect and returns false.
        effects.put(effect.getType(), effect);
        ticksLeft.put(effect.getType(), effect.getDuration());
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
        ticksLeft.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /** One tick of the effects: regeneration heals 1 every (50 >> amplifier) ticks, at least every tick. */
    public void tickEffects() {
        for (PotionEffect effect : getActivePotionEffects()) {
            int left = ticksLeft.get(effect.getType()) - 1;
            if (effect.getType() == PotionEffectType.REGENERATION && health > 0 && left % Math.max(1, 50 >> effect.getAmplifier()) == 0) {
                health = Math.min(maxHealth, health + 1);
            }
            if (left <= 0) {
                removePotionEffect(effect.getType());
            } else {
                ticksLeft.put(effect.getType(), left);
            }
        }
    }

    @Override
    public void hidePlayer(Player player) {
        if (player != this) {
            hidden.put(player.getUniqueId(), player.getName());
        }
    }

    @Override
    public void showPlayer(Player player) {
        hidden.remove(player.getUniqueId());
    }

    @Override
    public void kickPlayer(String message) {
        if (online) {
            print("kicked", message);
            server.quit(this);
        }
    }

    public void goOffline() {
        window = null;
        online = false;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored, and only the sound's name is printed.
        print("sound", sound.name());
    }

    /** Refused unless the plugin registered the outgoing channel; the strings of the message are printed. */
    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new ChannelNotRegisteredException(channel);
        }
        StringBuilder text = new StringBuilder(channel);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        try {
            while (in.available() > 0) {
                text.append(' ').append(in.readUTF());
            }
        } catch (IOException e) {
            text.append(" (not strings)");
        }
        print("plugin message", text.toString());
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    /** What the show action prints. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        lines.add("at " + location + ", " + gameMode + ", health " + health + "/" + maxHealth + " (scale " + healthScale + "), food " + food
                + ", flight allowed " + allowFlight + ", flying " + flying + ", sneaking " + sneaking + ", velocity " + getVelocity());
        lines.add("display name " + displayName + ", holding slot " + inventory.getHeldItemSlot());
        for (PotionEffect e : effects.values()) {
            lines.add("effect " + e.getType().getName() + " " + ticksLeft.get(e.getType()) + " ticks left");
        }
        for (int i = 0; i < 40; i++) {
            if (inventory.getItem(i) != null) {
                lines.add("slot " + i + ": " + inventory.getItem(i));
            }
        }
        if (cursor != null) {
            lines.add("cursor: " + cursor);
        }
        if (window != null) {
            lines.add("window \"" + window.getName() + "\"");
            for (int i = 0; i < window.getSize(); i++) {
                if (window.getItem(i) != null) {
                    lines.add("window slot " + i + ": " + window.getItem(i));
                }
            }
        }
        Objective side = scoreboard.getObjective(DisplaySlot.SIDEBAR);
        if (side != null) {
            lines.add("sidebar \"" + side.getDisplayName() + "\"");
            List<Map.Entry<String, org.bukkit.scoreboard.Score>> scores = new ArrayList<>(side.getScores().entrySet());
            scores.sort((a, b) -> b.getValue().getScore() - a.getValue().getScore());
            for (Map.Entry<String, org.bukkit.scoreboard.Score> s : scores) {
                lines.add("sidebar " + s.getValue().getScore() + " \"" + s.getKey() + "\"");
            }
        }
        for (String holo : handle.playerConnection.describeEntities()) {
            lines.add(holo);
        }
        for (String hiddenName : hidden.values()) {
            lines.add("hidden " + hiddenName);
        }
        return lines;
    }
}
