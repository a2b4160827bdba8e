// Stand-in for the Bukkit API's EventPriority, not the real thing: handlers run in this order.
package org.bukkit.event;

public enum EventPriority
{
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
