// Stand-in for the Bukkit API's PluginCommand, not the real thing: a plug-in's command from its
// plugin.yml, with the executor and tab completer the plug-in sets.
package org.bukkit.command;

public class PluginCommand extends Command
{
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name)
	{
		super(name);
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer)
	{
		this.completer = completer;
	}

	public TabCompleter getTabCompleter()
	{
		return completer;
	}

	public boolean execute(CommandSender sender, String commandLabel, String[] args)
	{
		// Unlike Bukkit: no permission check, no usage message.
		return executor.onCommand(sender, this, commandLabel, args);
	}
}
