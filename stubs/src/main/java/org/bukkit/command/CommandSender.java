// Stand-in for the Bukkit API's CommandSender, not the real thing: the console or a player.
package org.bukkit.command;

public abstract class CommandSender
{
	public abstract void sendMessage(String message);

	public abstract boolean hasPermission(String name);
}
