// Stand-in for the Bukkit API's ConsoleCommandSender, not the real thing: prints what it is sent
// and has every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender extends CommandSender
{
	@Override
	public void sendMessage(String message)
	{
		Bukkit.getServer().print(message);
	}

	@Override
	public boolean hasPermission(String name)
	{
		return true;
	}
}
