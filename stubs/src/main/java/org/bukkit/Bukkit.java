// Stand-in for the Bukkit API's Bukkit class, not the real thing: static calls onto the one Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	/**
	 * Bukkit throws if set twice; this stub replaces.
	 */
	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static ConsoleCommandSender getConsoleSender()
	{
		return server.getConsoleSender();
	}

	public static Player getPlayer(String name)
	{
		return server.getPlayer(name);
	}

	public static Collection<? extends Player> getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title)
	{
		return new Inventory(size, title);
	}
}
