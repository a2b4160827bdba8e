// Stand-in for the Bukkit API's BukkitScheduler, not the real thing: a task runs at once.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	public BukkitTask runTask(Plugin plugin, Runnable task)
	{
		// Bukkit runs it next tick.
		task.run();
		return new BukkitTask();
	}
}
