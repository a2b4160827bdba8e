package protectorclass;

import org.bukkit.plugin.java.JavaPlugin;

import app.login.AntiVaultDupeListener;
import app.login.ChatLogger;
import app.login.CommandProtectListener;
import app.login.PlayerLoginLogger;
import command.Menus;
import command.ProtectorCommand;
import menu.SettingsMenu;

/**
 * The plugin's main class: writes the default config, registers the listeners and the menus, and
 * hands the /protector command to one ProtectorCommand.
 */
public final class protectormain extends JavaPlugin
{
	@Override
	public void onEnable()
	{
		// Runs first, so everything below reads a config; an existing config.yml is left as it is.
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new AntiVaultDupeListener(), this);
		getServer().getPluginManager().registerEvents(new CommandProtectListener(), this);
		getServer().getPluginManager().registerEvents(new ChatLogger(), this);
		getServer().getPluginManager().registerEvents(new PlayerLoginLogger(), this);
		getServer().getPluginManager().registerEvents(new SettingsMenu(), this);
		// Comes after saveDefaultConfig so the menus read the config, and before any click reaches
		// SettingsMenu, which uses Menus.instance.
		Menus.instance = new Menus();
		ProtectorCommand protectorCommand = new ProtectorCommand();
		getCommand("protector").setExecutor(protectorCommand);
		getCommand("protector").setTabCompleter(protectorCommand);
	}
}
