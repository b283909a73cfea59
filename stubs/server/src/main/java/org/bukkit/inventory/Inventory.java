// Stand-in for the Spigot 1.8.8 server: a window's slots; the name is its title, an empty slot holds null.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final String name;
    private final int size;
    protected final ItemStack[] items;

    public Inventory(int size, String name) {
        this(size, name, size);
    }

    protected Inventory(int size, String name, int slots) {
        this.size = size;
        this.name = name;
        this.items = new ItemStack[slots];
    }

    public int getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    /** The stack itself, so changing it changes the slot. */
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /** Stores a copy, as the server keeps its own item objects. */
    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    public void clear() {
        for (int i = 0; i < size; i++) {
            items[i] = null;
        }
    }
}
