// Stand-in for the Bukkit API's BukkitTask, not the real thing: a task that has run.
package org.bukkit.scheduler;

public class BukkitTask
{
}
