// Stand-in for the Spigot 1.8.8 server: a player's 36 slots (0-8 the hotbar) and the armour in slots 36-39 (boots, leggings, chestplate, helmet); clear() keeps the armour.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private int heldItemSlot;

    public PlayerInventory() {
        super(36, "container.inventory", 40);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    /**
     * Any slot is stored here, while Spigot throws IllegalArgumentException for a slot outside
     * 0-8.
     */
    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public ItemStack getItemInHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public ItemStack getBoots() {
        return getItem(36);
    }

    public ItemStack getLeggings() {
        return getItem(37);
    }

    public ItemStack getChestplate() {
        return getItem(38);
    }

    public ItemStack getHelmet() {
        return getItem(39);
    }

    public void setBoots(ItemStack item) {
        setItem(36, item);
    }

    public void setLeggings(ItemStack item) {
        setItem(37, item);
    }

    public void setChestplate(ItemStack item) {
        setItem(38, item);
    }

    public void setHelmet(ItemStack item) {
        setItem(39, item);
    }

    public void setArmorContents(ItemStack[] armour) {
        for (int i = 0; i < 4; i++) {
            setItem(36 + i, armour == null ? null : armour[i]);
        }
    }
}
