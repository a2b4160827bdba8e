// Stand-in for the Bukkit API's YamlConfiguration, not the real thing: reads a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	/** A file that is missing or can't be read gives an empty configuration. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try
		{
			// Malformed YAML throws here, unlike Bukkit.
			if (new Yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> data) config.root = (Map<String, Object>) data;
		}
		catch (IOException e)
		{
			// a missing file reads as an empty configuration
		}
		return config;
	}
}
