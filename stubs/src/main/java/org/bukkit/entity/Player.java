// Stand-in for the Bukkit API's Player, not the real thing: an online player of the stand-in
// server. Ops have every permission, other players none.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends CommandSender
{
	private final String name;
	private final InetSocketAddress address;
	private boolean onGround = true;
	private InventoryView openInventory;

	public Player(String name, InetSocketAddress address)
	{
		this.name = name;
		this.address = address;
	}

	public String getName()
	{
		return name;
	}

	public InetSocketAddress getAddress()
	{
		return address;
	}

	/** The offline-mode UUID, made from the name. */
	public UUID getUniqueId()
	{
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOnGround()
	{
		return onGround;
	}

	/** Stand-in only: the console's ground line. */
	public void setOnGround(boolean onGround)
	{
		this.onGround = onGround;
	}

	public boolean isOp()
	{
		return Bukkit.getServer().isOp(name);
	}

	@Override
	public boolean hasPermission(String permission)
	{
		return isOp();
	}

	@Override
	public void sendMessage(String message)
	{
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public void kickPlayer(String message)
	{
		Bukkit.getServer().kick(this, message);
	}

	public InventoryView openInventory(Inventory inventory)
	{
		openInventory = new InventoryView(inventory);
		Bukkit.getServer().show(this, inventory);
		return openInventory;
	}

	public InventoryView getOpenInventory()
	{
		return openInventory;
	}
}
