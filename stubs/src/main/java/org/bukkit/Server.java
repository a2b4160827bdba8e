// Stand-in for the Bukkit API's Server and a small Minecraft server around it, not the real thing.
// Run in a server folder, it loads every plugins/*.jar, enables them, then reads console lines
// from standard input until stop or the end of input:
//   <command> [args]        runs a command as the console (plug-ins' and stop, save-all,
//                           op <name>, whitelist on|off|add <name>|remove <name>)
//   join <name> <ip>        a player logs in from that address, then joins
//   chat <name> <text>      chat, or a command when the text starts with /
//   ground <name> true|false
//   click <name> <slot>     clicks a slot of the inventory the player has open
//   tab <name> <line>       prints what the command's tab completer returns
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface; this stub is a class that also runs the console.
 */
public class Server
{
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Set<String> whitelisted = new HashSet<>();
	private boolean whitelist;
	private boolean running = true;

	/** Stand-in only: a server that prints to out. */
	public Server(PrintStream out)
	{
		this.out = out;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) server.loadPlugin(jar);
		server.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; server.running && (line = in.readLine()) != null; )
		{
			try
			{
				server.console(line);
			}
			catch (Exception e)
			{
				server.print("Could not run '" + line + "': " + e);
			}
		}
		if (server.running) server.shutdown();
	}

	/** Stand-in only: loads a plug-in jar, or a classes folder that holds plugin.yml. */
	public void loadPlugin(File file) throws Exception
	{
		pluginManager.addPlugin(JavaPlugin.load(file));
	}

	/** Stand-in only. */
	public void enablePlugins()
	{
		for (Plugin plugin : pluginManager.getPlugins()) pluginManager.enablePlugin(plugin);
	}

	/** Stand-in only: runs one console line. */
	public void console(String line) throws Exception
	{
		String[] words = line.split(" ", 3);
		Player player = words.length > 1 ? players.get(words[1]) : null;
		if (words[0].matches("chat|ground|click|tab") && player == null)
		{
			print(words[1] + " is not online");
			return;
		}
		switch (words[0])
		{
			case "join" -> join(words[1], words[2]);
			case "chat" -> chat(player, words[2]);
			case "ground" -> player.setOnGround(Boolean.parseBoolean(words[2]));
			case "click" -> click(player, Integer.parseInt(words[2]));
			case "tab" -> tab(player, words[2]);
			default -> dispatchCommand(console, line);
		}
	}

	private void join(String name, String ip) throws Exception
	{
		Player player = new Player(name, new InetSocketAddress(InetAddress.getByName(ip), 0));
		PlayerLoginEvent login = new PlayerLoginEvent(player, player.getAddress().getAddress());
		if (whitelist && !whitelisted.contains(name.toLowerCase())) login.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, "You are not whitelisted on this server!");
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED)
		{
			print(name + " was refused: " + login.getKickMessage());
			return;
		}
		players.put(name, player);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	private void chat(Player player, String text)
	{
		if (text.startsWith("/"))
		{
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) dispatchCommand(player, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) print("<" + player.getName() + "> " + text);
	}

	private void click(Player player, int slot)
	{
		InventoryView view = player.getOpenInventory();
		if (view == null)
		{
			print(player.getName() + " has no inventory open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(view, slot);
		pluginManager.callEvent(event);
		// An uncancelled click takes the item out of the slot.
		if (!event.isCancelled()) view.getTopInventory().setItem(slot, null);
		show(player, view.getTopInventory());
	}

	private void tab(Player player, String commandLine)
	{
		String[] words = commandLine.split(" ", -1);
		PluginCommand command = pluginManager.getCommand(words[0]);
		print(String.valueOf(command.getTabCompleter().onTabComplete(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))));
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		// a command is found by its name, also as plugin:name
		String name = words[0].substring(words[0].indexOf(':') + 1).toLowerCase();
		PluginCommand command = pluginManager.getCommand(name);
		if (command != null) return command.execute(sender, words[0], args);
		// Only these four built-in commands exist here; a real server has many more vanilla
		// commands.
		if (!List.of("stop", "save-all", "op", "whitelist").contains(name))
		{
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!sender.hasPermission("minecraft.command." + name))
		{
			sender.sendMessage("I'm sorry, but you do not have permission to perform this command.");
			return false;
		}
		switch (name + (name.equals("whitelist") ? " " + args[0] : ""))
		{
			case "stop" -> shutdown();
			case "save-all" -> print("Saved the game");
			case "op" -> print(ops.add(args[0].toLowerCase()) ? "Made " + args[0] + " a server operator" : "Nothing changed");
			case "whitelist on" -> setWhitelist(true);
			case "whitelist off" -> setWhitelist(false);
			case "whitelist add" -> print(whitelisted.add(args[1].toLowerCase()) ? "Added " + args[1] + " to the whitelist" : "Player is already whitelisted");
			case "whitelist remove" -> print(whitelisted.remove(args[1].toLowerCase()) ? "Removed " + args[1] + " from the whitelist" : "Player is not whitelisted");
			default -> sender.sendMessage("Usage: /whitelist on|off|add <name>|remove <name>");
		}
		return true;
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public Collection<? extends Player> getOnlinePlayers()
	{
		return new ArrayList<>(players.values());
	}

	/** The online player whose name is the shortest to start with that text, ignoring case. */
	public Player getPlayer(String name)
	{
		Player found = null;
		for (Player player : players.values())
		{
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.getName().length() < found.getName().length())) found = player;
		}
		return found;
	}

	public void setWhitelist(boolean value)
	{
		whitelist = value;
		print("Turned " + (value ? "on" : "off") + " the whitelist");
	}

	/** Stops the server: the plug-ins are disabled and no more console lines are read. */
	public void shutdown()
	{
		print("Stopping the server");
		Plugin[] plugins = pluginManager.getPlugins();
		for (int i = plugins.length - 1; i >= 0; i--) pluginManager.disablePlugin(plugins[i]);
		running = false;
	}

	/** Stand-in only: prints a line, colour codes removed. */
	public void print(String line)
	{
		out.println(ChatColor.stripColor(line));
	}

	/** Stand-in only. */
	public boolean isOp(String name)
	{
		return ops.contains(name.toLowerCase());
	}

	/** Stand-in only: the player leaves the server. */
	public void kick(Player player, String message)
	{
		players.remove(player.getName());
		print(player.getName() + " was kicked: " + message);
	}

	/** Stand-in only: prints an inventory to the player, its title and each filled slot. */
	public void show(Player player, Inventory inventory)
	{
		player.sendMessage("Inventory: " + inventory.getTitle());
		for (int slot = 0; slot < inventory.getSize(); slot++)
		{
			if (inventory.getItem(slot) == null) continue;
			String name = inventory.getItem(slot).getItemMeta().getDisplayName();
			player.sendMessage(slot + ": " + (name != null ? name : inventory.getItem(slot).getType()));
		}
	}
}
