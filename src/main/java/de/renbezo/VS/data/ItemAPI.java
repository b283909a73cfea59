/*
 * Builds named items for menus and hotbars. Each public overload fills in what it lacks,
 * durability 0 and no lore, and hands on to the private builder, which sets the name and, if
 * given, the lore. A single lore string becomes a one-line list.
 */
package de.renbezo.VS.data;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the named menu and hotbar items. subId is the item's durability, which tells dye colours
 * and glass pane colours apart.
 */
public class ItemAPI {

	public static ItemStack createItem(Material mat, String name, int amount) {
		// The cast picks the list overload, because a bare null would match both it and the String
		// overload.
		return createItem(mat, name, amount, 0, (ArrayList<String>) null);
	}

	public static ItemStack createItem(Material mat, String name, int amount, String lore) {
		return createItem(mat, name, amount, 0, lore);
	}

	public static ItemStack createItem(Material mat, String name, int amount, int subId) {
		return createItem(mat, name, amount, subId, (ArrayList<String>) null);
	}

	public static ItemStack createItem(Material mat, String name, int amount, ArrayList<String> lore) {
		return createItem(mat, name, amount, 0, lore);
	}

	public static ItemStack createItem(Material mat, String name, int amount, int subId, String lore) {
		ArrayList<String> lines = new ArrayList<>();
		lines.add(lore);
		return createItem(mat, name, amount, subId, lines);
	}

	/**
	 * subId becomes the stack's durability, cast to short. The edited meta is written back with
	 * setItemMeta, as getItemMeta hands out a copy.
	 */
	private static ItemStack createItem(Material mat, String name, int amount, int subId, ArrayList<String> lore) {
		ItemStack stack = new ItemStack(mat, amount, (short) subId);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		if(lore != null) {
			meta.setLore(lore);
		}
		stack.setItemMeta(meta);
		return stack;
	}
}
