// Stand-in for the Bukkit API's Event, not the real thing: every event here can be cancelled.
package org.bukkit.event;

public abstract class Event
{
	private boolean cancelled;

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
