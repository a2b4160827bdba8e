/*
 * Blocks configured commands for players whose names are not in a configured list. At highest
 * priority, for each command event not already cancelled, it reads the config, lowercases the
 * typed command and also tries it without any namespace prefix. It cancels the event and sends a
 * colour-translated message when either form is protected and the player is not listed.
 */
package app.login;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import protectorclass.protectormain;

public final class CommandProtectListener implements Listener {
	
	private protectormain plugin = protectormain.getPlugin(protectormain.class);
	
	@EventHandler (ignoreCancelled = true, priority = EventPriority.HIGHEST)
	private void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		final String deniedMessage = plugin.getConfig().getString("CommandsProtectMessage");
		final Player player = event.getPlayer();
		ArrayList<String> protectedCommands = new ArrayList<String>();
		
		// A missing key is saved as true, so protection defaults to on.
		if(!plugin.getConfig().contains("CommandsProtection")) {
			plugin.getConfig().set("CommandsProtection", true);
			plugin.saveConfig();
		}

		if(plugin.getConfig().getBoolean("CommandsProtection")) {
			for (String command: plugin.getConfig().getStringList("ProtectedCommands")) {
				// Entries are lowercased and must keep the leading slash to match the label.
				protectedCommands.add(command.toLowerCase());
			}
			// Protected commands may only be run by players listed in OpPlayers
			final String label = event.getMessage().toLowerCase().split(" ")[0];
			String baseLabel = label;
			// For example, "/Essentials:Ban bob" gives "/essentials:ban" and base "/ban".
			final int colon = label.lastIndexOf(':');
			if(colon >= 0) {
				baseLabel = "/" + label.substring(colon + 1);
			}
			if((protectedCommands.contains(label) || protectedCommands.contains(baseLabel)) && plugin.getConfig().getStringList("OpPlayers") != null) {
				// An empty OpPlayers list denies every player.
				if(plugin.getConfig().getStringList("OpPlayers").isEmpty()) {
					event.setCancelled(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', deniedMessage));
				} else {
					// Player names are compared exactly, so case matters.
					if(!plugin.getConfig().getStringList("OpPlayers").contains(player.getName())) {
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', deniedMessage));	
					}
				}
			}
		}
	}
}
