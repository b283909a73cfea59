// Stand-in for the Spigot 1.8.8 server: an online player; every player is a CraftPlayer.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends Entity, OfflinePlayer, CommandSender {
    String getDisplayName();

    void setDisplayName(String name);

    Location getEyeLocation();

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    InventoryView getOpenInventory();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    /**
     * Bukkit's Player also declares setFlying and setSneaking, but here only CraftPlayer has them,
     * so code that holds a Player must cast to reach them.
     */
    boolean isFlying();

    boolean isSneaking();

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);

    void setHealthScale(double scale);

    void setFoodLevel(int level);

    void setExp(float exp);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    void hidePlayer(Player player);

    void showPlayer(Player player);

    void kickPlayer(String message);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void sendPluginMessage(Plugin source, String channel, byte[] message);

    void setScoreboard(Scoreboard scoreboard);

    Scoreboard getScoreboard();

    Player getKiller();

    Spigot spigot();

    class Spigot {
        public void respawn() {
            throw new UnsupportedOperationException();
        }
    }
}
