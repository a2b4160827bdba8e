// Stand-in for the Bukkit API's ItemMeta, not the real thing: an item's display name.
package org.bukkit.inventory.meta;

public class ItemMeta
{
	private String displayName;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String name)
	{
		displayName = name;
	}
}
