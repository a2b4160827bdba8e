// Stand-in for the Bukkit API's JavaPlugin, not the real thing: a plug-in loaded from a jar, or from
// a classes folder, by its plugin.yml (name, main, commands), with its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Plug-in base stub that loads from plugin.yml, switches enabled state and keeps commands and
 * config.yml.
 */
public abstract class JavaPlugin implements Plugin
{
	private static final Map<Class<?>, JavaPlugin> loaded = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private String name;
	private URLClassLoader loader;
	private FileConfiguration config;
	private boolean enabled;

	/** Stand-in only: loads the plug-in that a jar, or a folder that holds plugin.yml, describes. */
	public static JavaPlugin load(File file) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream())
		{
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.name = (String) description.get("name");
		plugin.loader = loader;
		if (description.get("commands") instanceof Map<?, ?> commands)
		{
			for (Object command : commands.keySet()) plugin.commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString()));
		}
		loaded.put(plugin.getClass(), plugin);
		return plugin;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz)
	{
		// A class with no loaded plug-in gives null here, unlike Bukkit, which throws.
		return clazz.cast(loaded.get(clazz));
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	public File getDataFolder()
	{
		return new File("plugins", name);
	}

	public PluginCommand getCommand(String name)
	{
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig()
	{
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig()
	{
		// Unlike Bukkit, the jar's config.yml is not applied as defaults, so keys missing from the
		// folder's file read as absent.
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(getDataFolder(), "config.yml"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/** Writes the config.yml of the plug-in's jar into its folder, unless one is there. */
	public void saveDefaultConfig()
	{
		File file = new File(getDataFolder(), "config.yml");
		if (file.exists()) return;
		file.getParentFile().mkdirs();
		try (InputStream in = loader.findResource("config.yml").openStream())
		{
			Files.copy(in, file.toPath());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
