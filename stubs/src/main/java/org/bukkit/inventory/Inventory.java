// Stand-in for the Bukkit API's Inventory, not the real thing: a titled row of item slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory
{
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title)
	{
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize()
	{
		return items.length;
	}

	/** Stand-in only: the server prints it with the inventory. */
	public String getTitle()
	{
		return title;
	}

	public ItemStack getItem(int index)
	{
		return items[index];
	}

	public void setItem(int index, ItemStack item)
	{
		items[index] = item;
	}

	public void clear()
	{
		Arrays.fill(items, null);
	}
}
