package protectorclass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the stand-in server in the test's server folder with the plugin loaded from
 * target/classes, as the server loads plugins/*.jar, and types console lines as a user does.
 */
public final class TestServer
{
	/** A plugin named AAC, loaded from a folder that holds only its plugin.yml. */
	public static class Aac extends JavaPlugin
	{
	}

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/** Starts with this config.yml in plugins/Protector, or with the default one when it is null. */
	public TestServer(String config, boolean withAac) throws Exception
	{
		// This path is relative to the working directory, which is the test's server folder.
		Path folder = Path.of("plugins", "Protector");
		if (Files.exists(folder))
		{
			try (Stream<Path> files = Files.walk(folder))
			{
				// Deepest paths go first, since a folder that still holds files is not deleted.
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
		// Without a config, the plugin's saveDefaultConfig writes the default one.
		if (config != null)
		{
			Files.createDirectories(folder);
			Files.writeString(folder.resolve("config.yml"), config);
		}
		Server server = new Server(new PrintStream(output, true));
		server.loadPlugin(new File("../classes"));
		if (withAac)
		{
			Files.createDirectories(Path.of("aac"));
			Files.writeString(Path.of("aac", "plugin.yml"), "name: AAC\nmain: " + Aac.class.getName() + "\n");
			server.loadPlugin(new File("aac"));
		}
		server.enablePlugins();
		// Startup output is dropped so the first run returns only its own lines.
		output.reset();
	}

	/** Types the console lines and returns all that was printed since the last call. */
	public String run(String... lines) throws Exception
	{
		// Bukkit.getServer is the newest Server, since each constructor registers itself.
		for (String line : lines) Bukkit.getServer().console(line);
		String printed = output.toString();
		output.reset();
		return printed;
	}

	/** A file under plugins/Protector. */
	public static String read(String file) throws Exception
	{
		return Files.readString(Path.of("plugins", "Protector", file));
	}
}
