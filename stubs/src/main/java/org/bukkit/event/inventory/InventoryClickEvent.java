// Stand-in for the Bukkit API's InventoryClickEvent, not the real thing: a click on a slot of the
// inventory a player has open.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event
{
	private final InventoryView view;
	private final int rawSlot;

	public InventoryClickEvent(InventoryView view, int rawSlot)
	{
		this.view = view;
		this.rawSlot = rawSlot;
	}

	public Inventory getInventory()
	{
		return view.getTopInventory();
	}

	public int getRawSlot()
	{
		return rawSlot;
	}
}
