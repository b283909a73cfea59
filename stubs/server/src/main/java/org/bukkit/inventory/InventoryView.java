// Stand-in for the Spigot 1.8.8 server: what a player looks at: an open window over the own inventory, or the own inventory alone.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
    private final Player player;
    private final Inventory top;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() {
        return player;
    }

    /** The open window, or null when the player looks at the own inventory. */
    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return top == null ? "container.crafting" : top.getName();
    }

    public void close() {
        player.closeInventory();
    }
}
