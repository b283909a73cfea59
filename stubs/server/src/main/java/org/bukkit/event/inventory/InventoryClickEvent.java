// Stand-in for the Spigot 1.8.8 server: a click on a slot of an open window or of the player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final Inventory clicked;
    private final int slot;
    private final InventoryType.SlotType slotType;

    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot, InventoryType.SlotType slotType) {
        this.view = view;
        this.clicked = clicked;
        this.slot = slot;
        this.slotType = slotType;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    /** An empty slot reads as AIR, never null. */
    public ItemStack getCurrentItem() {
        ItemStack item = clicked.getItem(slot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }
}
