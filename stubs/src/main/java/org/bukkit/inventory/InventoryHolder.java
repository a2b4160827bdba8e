// Stand-in for the Bukkit API's InventoryHolder, not the real thing.
package org.bukkit.inventory;

public interface InventoryHolder
{
}
