/*
 * Keeps the remote command parser's settings in remote.yml under the plugin's data folder, loaded
 * when a CommandParser is built; reload rereads that file and save writes it back.
 */
package remote;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

import protectorclass.protectormain;

/**
 * The remote command parser's settings: its own YAML file, remote.yml in the plugin's folder.
 */
public final class CommandParser
{
	public final ParserConfig config = new ParserConfig(new File(protectormain.getPlugin(protectormain.class).getDataFolder(), "remote.yml"));

	public static final class ParserConfig
	{
		private final File file;
		private YamlConfiguration yaml;

		ParserConfig(File file)
		{
			this.file = file;
			reload();
		}

		public void reload()
		{
			yaml = YamlConfiguration.loadConfiguration(file);
		}

		public void save()
		{
			try
			{
				yaml.save(file);
			}
			catch (IOException e)
			{
				// A failed write is only printed, so save returns normally and the loaded values
				// stay in memory.
				e.printStackTrace();
			}
		}
	}
}
