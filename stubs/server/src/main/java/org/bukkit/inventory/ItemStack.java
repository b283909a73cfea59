// Stand-in for the Spigot 1.8.8 server: a stack of items: type, amount, durability and meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    public boolean hasItemMeta() {
        return meta != null && (meta.getDisplayName() != null || meta.getLore() != null);
    }

    /** A copy: changes reach the stack only through setItemMeta. */
    public ItemMeta getItemMeta() {
        // For AIR, Bukkit returns null here, while this stub always returns a meta object.
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // Bukkit returns false when the meta does not fit the material, while this stub always
        // returns true.
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.setItemMeta(meta);
        return copy;
    }

    /** The form YamlConfiguration writes; "==" marks the map as an item stack. */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("==", "ItemStack");
        map.put("type", type.name());
        map.put("amount", amount);
        map.put("damage", (int) durability);
        if (hasItemMeta()) {
            map.put("name", meta.getDisplayName());
            map.put("lore", meta.getLore());
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue(), ((Number) map.get("damage")).shortValue());
        if (map.containsKey("name") || map.containsKey("lore")) {
            ItemMeta meta = new ItemMeta();
            meta.setDisplayName((String) map.get("name"));
            meta.setLore((List<String>) map.get("lore"));
            stack.setItemMeta(meta);
        }
        return stack;
    }

    @Override
    public String toString() {
        // Bukkit formats this as ItemStack{...}, so this stub's text differs.
        String s = type + " x" + amount + (durability != 0 ? " data " + durability : "");
        if (hasItemMeta()) {
            s += " \"" + meta.getDisplayName() + "\"" + (meta.getLore() != null ? " " + meta.getLore() : "");
        }
        return s;
    }
}
