/*
 * Gives remote control over a running Bukkit server: stopping it, kicking players, editing the
 * whitelist, disabling, enabling or reloading other plugins, and flipping boolean switches in the
 * plugin's config. Every action reaches the server through the main plugin instance held in a
 * field, so that plugin must be loaded before this class is built. Kicks are deferred to the
 * main-thread scheduler, while console commands and plugin or config changes run at once on the
 * caller's thread.
 */
package remote;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import protectorclass.protectormain;

public final class ServerManager 
{
    
	/**
	 * Resolved once per instance from the loaded main plugin class and reused by every method.
	 */
	protectormain plugin = protectormain.getPlugin(protectormain.class);
	
	public final void shutdownServer() 
	{
		plugin.getServer().shutdown();
	}
	
	/**
	 * The plugin config is re-read from disk before it is saved, so unsaved in-memory edits are
	 * dropped and the file is rewritten with what was loaded; the parser's config goes through the
	 * same two steps in the same order.
	 */
	public final void reloadConfigs() 
	{
		plugin.reloadConfig();
		plugin.saveConfig();
		commandParser.config.reload();
		commandParser.config.save();
	}

	public final void enableWhitelist()
	{
		plugin.getServer().setWhitelist(true);
	}
	
	public final void disableWhitelist()
	{
		plugin.getServer().setWhitelist(false);
	}
	
	/**
	 * Issues the console "stop" command rather than calling shutdown directly as shutdownServer
	 * does.
	 */
	private void stopServer()
	{
		plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "stop");
	}
	
	public final void kickAll(String kickMsg)
	{
		// The online list is read inside the task, so anyone who joins before the task runs is
		// kicked too. Colour codes use '&', so "&cBye" shows a red "Bye".
		plugin.getServer().getScheduler().runTask(plugin, () ->
		{
	        for (Player p : Bukkit.getOnlinePlayers()) 
	        {
	        	p.kickPlayer(ChatColor.translateAlternateColorCodes('&', kickMsg));
	        }
		});
	}
	
	public final void saveAll() {plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "save-all");}
	
	// Protector itself is never disabled, enabled or reloaded here
	public final void disablePlugin(String pluginName)
	{
		// The plugin is looked up afresh for each check, and the Protector match uses that
		// plugin's exact, case-sensitive name. Unknown or already disabled plugins are left alone.
		if(plugin.getServer().getPluginManager().getPlugin(pluginName) != null
				&& !plugin.getServer().getPluginManager().getPlugin(pluginName).getName().equals("Protector")
				&& plugin.getServer().getPluginManager().getPlugin(pluginName).isEnabled())
		{
			plugin.getServer().getPluginManager().disablePlugin(plugin.getServer().getPluginManager().getPlugin(pluginName));
		}
	}
	
	public final void enablePlugin(String pluginName)
	{
		if(plugin.getServer().getPluginManager().getPlugin(pluginName) != null
				&& !plugin.getServer().getPluginManager().getPlugin(pluginName).getName().equals("Protector")
				&& !plugin.getServer().getPluginManager().getPlugin(pluginName).isEnabled())
		{
			plugin.getServer().getPluginManager().enablePlugin(plugin.getServer().getPluginManager().getPlugin(pluginName));
		}
	}
	
	public final void reloadPlugin(String pluginName)
	{
		// Only an enabled plugin is cycled, disabling and then enabling the same instance; a
		// disabled plugin is not started here.
		if(plugin.getServer().getPluginManager().getPlugin(pluginName) != null
				&& !plugin.getServer().getPluginManager().getPlugin(pluginName).getName().equals("Protector")
				&& plugin.getServer().getPluginManager().getPlugin(pluginName).isEnabled())
		{
			plugin.getServer().getPluginManager().disablePlugin(plugin.getServer().getPluginManager().getPlugin(pluginName));
			plugin.getServer().getPluginManager().enablePlugin(plugin.getServer().getPluginManager().getPlugin(pluginName));
		}
	}
	
	public final void kickPlayer(String player, String kickMsg)
	{
		// The name is resolved on the caller's thread and only the kick is deferred; if no online
		// player matches, the task does nothing.
		Player p = plugin.getServer().getPlayer(player);
		plugin.getServer().getScheduler().runTask(plugin, () ->
		{
			if(p != null)
			{
				p.kickPlayer(ChatColor.translateAlternateColorCodes('&', kickMsg));
			}
		});
	}
	
	/**
	 * The name is appended to the console command unchanged and runs at once on the calling
	 * thread.
	 */
	public final void whitelistAdd(String player) {plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "whitelist add " + player);}
	
	public final void whitelistRemove(String player) {plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "whitelist remove " + player);}
	
	public final void enableOpPlayersSecure()
	{
		try
		{
			// The same pattern holds for every toggle below. getBoolean reads a missing key as
			// false unless defaults supply one, so enabling writes the key while disabling a
			// missing key returns without saving. Exceptions are only printed, so callers never
			// learn of a failed save.
			if(plugin.getConfig().getBoolean("OpPlayersSecure"))return;
			plugin.getConfig().set("OpPlayersSecure", true);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void disableOpPlayersSecure()
	{
		try
		{
			if(!plugin.getConfig().getBoolean("OpPlayersSecure"))return;
			plugin.getConfig().set("OpPlayersSecure", false);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void enableIpAccountProtection()
	{
		try
		{
			if(plugin.getConfig().getBoolean("IpAccountProtection"))return;
			plugin.getConfig().set("IpAccountProtection", true);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void disableIpAccountProtection()
	{
		try
		{
			if(!plugin.getConfig().getBoolean("IpAccountProtection"))return;
			plugin.getConfig().set("IpAccountProtection", false);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void enableAntiPlayerVaultsDupe()
	{
		try
		{
			if(plugin.getConfig().getBoolean("AntiPlayerVaultsDupe"))return;
			plugin.getConfig().set("AntiPlayerVaultsDupe", true);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void disableAntiPlayerVaultsDupe()
	{
		try
		{
			if(!plugin.getConfig().getBoolean("AntiPlayerVaultsDupe"))return;
			plugin.getConfig().set("AntiPlayerVaultsDupe", false);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void enableCommandsProtection()
	{
		try
		{
			if(plugin.getConfig().getBoolean("CommandsProtection"))return;
			plugin.getConfig().set("CommandsProtection", true);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void disableCommandsProtection()
	{
		try
		{
			if(!plugin.getConfig().getBoolean("CommandsProtection"))return;
			plugin.getConfig().set("CommandsProtection", false);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void enableAdminCodesProtection()
	{
		try
		{
			if(plugin.getConfig().getBoolean("AdminCodesProtection"))return;
			plugin.getConfig().set("AdminCodesProtection", true);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void disableAdminCodesProtection()
	{
		try
		{
			if(!plugin.getConfig().getBoolean("AdminCodesProtection"))return;
			plugin.getConfig().set("AdminCodesProtection", false);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void enableReloadAACOnReloadCommand()
	{
		try
		{
			if(plugin.getConfig().getBoolean("ReloadAACOnReloadCommand"))return;
			plugin.getConfig().set("ReloadAACOnReloadCommand", true);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void disableReloadAACOnReloadCommand()
	{
		try
		{
			if(!plugin.getConfig().getBoolean("ReloadAACOnReloadCommand"))return;
			plugin.getConfig().set("ReloadAACOnReloadCommand", false);
			plugin.saveConfig();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Built with each ServerManager; reloadConfigs is the only method here that uses it, through
	 * its config field.
	 */
	private CommandParser commandParser = new CommandParser();
	
}
