// Stand-in for the Bukkit API's InventoryView, not the real thing: the inventory a player has open.
package org.bukkit.inventory;

public class InventoryView
{
	private final Inventory top;

	public InventoryView(Inventory top)
	{
		this.top = top;
	}

	public Inventory getTopInventory()
	{
		return top;
	}
}
