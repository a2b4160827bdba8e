// Stand-in for the Bukkit API's Listener, not the real thing.
package org.bukkit.event;

public interface Listener
{
}
