// Stand-in for the Bukkit API's PlayerLoginEvent, not the real thing.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

/**
 * Login outcome stub whose Result lacks Bukkit's KICK_FULL and KICK_BANNED values.
 */
public class PlayerLoginEvent extends PlayerEvent
{
	public enum Result
	{
		ALLOWED, KICK_WHITELIST, KICK_OTHER
	}

	private final InetAddress realAddress;
	private Result result = Result.ALLOWED;
	private String message = "";

	public PlayerLoginEvent(Player player, InetAddress realAddress)
	{
		super(player);
		this.realAddress = realAddress;
	}

	public InetAddress getRealAddress()
	{
		return realAddress;
	}

	public Result getResult()
	{
		return result;
	}

	public String getKickMessage()
	{
		return message;
	}

	public void disallow(Result result, String message)
	{
		this.result = result;
		this.message = message;
	}
}
