// Stand-in for the Bukkit API's FileConfiguration, not the real thing: YAML kept in nested maps,
// read by dotted paths such as IpProtectedPlayers.<name>.ip and written through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration
{
	protected Map<String, Object> root = new LinkedHashMap<>();

	/**
	 * Unlike Bukkit, a missing path never falls back to default values.
	 */
	public Object get(String path)
	{
		Object value = root;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value;
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	/** A missing string reads as null. */
	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** A missing boolean reads as false. */
	public boolean getBoolean(String path)
	{
		return get(path) instanceof Boolean value && value;
	}

	/** A missing list reads as empty. */
	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values)
		{
			for (Object value : values) if (value != null) list.add(value.toString());
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException
	{
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}
}
