package app.login;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

import protectorclass.protectormain;

/**
 * Gates logins on a per-name stored IP while IpAccountProtection is on; a name with no stored ip
 * entry is never refused here.
 */
public final class PlayerLoginLogger implements Listener{
	
	private protectormain plugin = (protectormain) protectormain.getPlugin(protectormain.class);
	
	@EventHandler
	private void onPlayerLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		// InetAddress.toString() is "hostname/address"; keep only the address part
		String ip = e.getRealAddress().toString().split("/")[1];
	    // Looked up by the exact player name, so the config key must match the name's spelling and
	    // case.
	    String configip = this.plugin.getConfig().getString("IpProtectedPlayers." + p.getName() + ".ip");
	    String st = this.plugin.getConfig().getString("IpProtectionKickMessage");
	    if (this.plugin.getConfig().getBoolean("IpAccountProtection"))
	    {
	    	if (configip != null)
	    		{
	    			// Plain string match, so the stored value must be written in the same text
	    			// form the address prints.
	    			if (configip.equals(ip))
	    			{
	    				Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + p.getName() + ChatColor.RED + " Successfully Joined");
    				}
    				else
    				{
    					// Refusing at login stops the player before they reach the world.
    					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&', st));
    					Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + p.getName() + ChatColor.RED + " Denied access because his Ip is not listed");
    				}
    			}
	    	}
	    return;
	}

}
