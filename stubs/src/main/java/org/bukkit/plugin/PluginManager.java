// Stand-in for the Bukkit API's PluginManager, not the real thing: the loaded plug-ins, enabling and
// disabling them, and their event handlers, called in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private record Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {}

	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	/** Stand-in only: adds a loaded plug-in. */
	public void addPlugin(JavaPlugin plugin)
	{
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	public Plugin[] getPlugins()
	{
		return plugins.values().toArray(new Plugin[0]);
	}

	/** Stand-in only: the command of that name from any plug-in. */
	public PluginCommand getCommand(String name)
	{
		for (JavaPlugin plugin : plugins.values())
		{
			PluginCommand command = plugin.getCommand(name);
			if (command != null) return command;
		}
		return null;
	}

	public void enablePlugin(Plugin plugin)
	{
		if (plugin.isEnabled()) return;
		Bukkit.getServer().print("Enabling " + plugin.getName());
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugin(Plugin plugin)
	{
		if (!plugin.isEnabled()) return;
		Bukkit.getServer().print("Disabling " + plugin.getName());
		((JavaPlugin) plugin).setEnabled(false);
		handlers.removeIf(handler -> handler.plugin() == plugin);
	}

	/** Every method with @EventHandler and one event parameter, private and static ones too. */
	public void registerEvents(Listener listener, Plugin plugin)
	{
		// Unlike Bukkit, a plug-in that is not enabled can register here without an error.
		for (Method method : listener.getClass().getDeclaredMethods())
		{
			EventHandler info = method.getAnnotation(EventHandler.class);
			if (info == null || method.getParameterCount() != 1) continue;
			method.setAccessible(true);
			handlers.add(new Handler(plugin, listener, method, info));
		}
		handlers.sort(Comparator.comparing(handler -> handler.info().priority()));
	}

	public void callEvent(Event event)
	{
		for (Handler handler : new ArrayList<>(handlers))
		{
			if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
			if (handler.info().ignoreCancelled() && event.isCancelled()) continue;
			try
			{
				handler.method().invoke(handler.listener(), event);
			}
			catch (IllegalAccessException | InvocationTargetException e)
			{
				Bukkit.getServer().print("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin().getName());
				e.printStackTrace();
			}
		}
	}
}
