/*
 * Cancels chat commands whose first word matches an entry in the configured list, when the feature
 * flag is on and the sender is neither on the ground nor an op, then sends the configured denial
 * message.
 */
package app.login;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import protectorclass.protectormain;

public final class AntiVaultDupeListener implements Listener{
	
	/**
	 * Config values are read on every event, so config changes apply without re-registering.
	 */
	private protectormain plugin = protectormain.getPlugin(protectormain.class);

	@EventHandler
	private void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		String deniedMessage = this.plugin.getConfig().getString("AntiPlayerVaultsDupeMessage");
		Player p = e.getPlayer();
		if (this.plugin.getConfig().getBoolean("AntiPlayerVaultsDupe")) {
			for (String command : this.plugin.getConfig().getStringList("AntiPlayerVaultsDupeCommands")) {
				// The first word keeps its leading slash, so list entries must include it, such as
				// "/pv".
				if (!(e.getMessage().split(" ")[0].equalsIgnoreCase(command))) continue;
				// listed commands are blocked only while a non-op player is off the ground
				if (p.isOnGround() || p.isOp()) continue;
				e.setCancelled(true);
				// The loop does not stop after a match, so a command listed twice sends the
				// message twice.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', deniedMessage));
			}
		}
	}
}
