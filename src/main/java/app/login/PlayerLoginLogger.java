/*
 * Listens for player login and join events on a Bukkit server. At login, one handler may refuse
 * the connection when the player's address differs from one stored in the plugin config. Another
 * login handler overwrites a per-name file with the login time and UUID. At join, a per-name file
 * gets one appended line with the time and address. The constructor creates the folders parent
 * first, and every caught file error ends its handler quietly without touching the login.
 */
package app.login;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

import protectorclass.protectormain;

/**
 * Gates logins on a per-name stored IP while IpAccountProtection is on; a name with no stored ip
 * entry is never refused here.
 * <p>
 * Bukkit listener that writes one file per player name under plugins/Protector/UUIDLogs, holding
 * the time of that player's most recent login and their UUID, and one under
 * plugins/Protector/IpAddressLogs with a line per join.
 */
public final class PlayerLoginLogger implements Listener{
	
	private static File protectorDir = new File("plugins//Protector");
	private static File uuidLogsDir = new File(protectorDir, "UUIDLogs");
	/**
	 * Same path as protectorDir, held as a separate object, so the constructor's second check on
	 * it finds the folder already made.
	 */
	private static File protectorFolder = new File("plugins//Protector");
	private static File ipAddressLogsFolder = new File(protectorFolder, "IpAddressLogs");
	/**
	 * Config values are fetched from this plugin instance on every login rather than copied into
	 * fields here.
	 */
	private protectormain plugin = protectormain.getPlugin(protectormain.class);
	
	public PlayerLoginLogger()
	{
		if(!protectorDir.exists()) {
			protectorDir.mkdir();
		}
		if(!uuidLogsDir.exists()) {
			uuidLogsDir.mkdir();
		}
		if (!protectorFolder.exists()) {
			protectorFolder.mkdir();
		}
		if (!ipAddressLogsFolder.exists()) {
			ipAddressLogsFolder.mkdir();
		}
	}
	
	@EventHandler
	private void onPlayerLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		// InetAddress.toString() is "hostname/address"; keep only the address part
		String ip = e.getRealAddress().toString().split("/")[1];
	    // The key is built from the player name, so Steve reads IpProtectedPlayers.Steve.ip; a
	    // missing key yields null, which skips the check below.
	    String configip = this.plugin.getConfig().getString("IpProtectedPlayers." + p.getName() + ".ip");
	    String kickMessage = this.plugin.getConfig().getString("IpProtectionKickMessage");
	    if (this.plugin.getConfig().getBoolean("IpAccountProtection"))
	    {
	    	if (configip != null)
	    		{
	    			if (configip.equals(ip))
	    			{
	    				Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + p.getName() + ChatColor.RED + " Successfully Joined");
    				}
    				else
    				{
    					// Ampersand codes in the configured message are turned into colour codes
    					// before the refused player sees it.
    					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&', kickMessage));
    					Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + p.getName() + ChatColor.RED + " Denied access because his Ip is not listed");
    				}
    			}
	    	}
	}

	@EventHandler
	private static void onPlayerLoginUUID(PlayerLoginEvent event)
	{
		Player player = event.getPlayer();
		UUID playeruuid = event.getPlayer().getUniqueId();
		final Date clock = new Date(System.currentTimeMillis());
		final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
		final String clock_str = sdf.format(clock);
		// Files are keyed by the current name, so a player who joins under a new name starts a new
		// file.
		File playeruuid_log = new File(uuidLogsDir, player.getName() + ".yml");
		if (!playeruuid_log.exists()) {
			try {
				playeruuid_log.createNewFile();
			} catch (IOException ex) {
				return;
			}
		}
		// The writer opens without append, so each login replaces the file's content and only the
		// latest line remains; a failure returns without logging anything.
		try {
			// Attach the output to the file
			final BufferedWriter bww = new BufferedWriter(new FileWriter(playeruuid_log));
			bww.write("Last Login: " + clock_str + " | UUID: " + playeruuid + "\n");
			bww.close();
		} catch (IOException ex) {
			return;
		}
	}

	/**
	 * Creates the base folder before its UUIDLogs child, since mkdir makes only the last path
	 * level and fails if the parent is missing.
	 */
	private static void ensureFolders() {
		if(!protectorDir.exists()) {
			protectorDir.mkdir();
		}
		if(!uuidLogsDir.exists()) {
			uuidLogsDir.mkdir();
		}
	}

	@EventHandler
	private static void onPlayerJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		String playername = player.getName();
		// Takes the numeric address straight from the socket, so no hostname prefix needs
		// stripping here as it does at login.
		String ipadress = player.getAddress().getAddress().getHostAddress();
		
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
		String cDate = sdf.format(date);
		
		File playerLogFile = new File(ipAddressLogsFolder, playername + ".yml");
		if (!playerLogFile.exists()) {
			try
			{
				playerLogFile.createNewFile();
			}
			catch (IOException ex)
			{
				return;
			}
		}
		BufferedWriter writer;
		try
		{
			// Opened in append mode, so each join adds a line and the file keeps the full join
			// history for that name.
			writer = new BufferedWriter(new FileWriter(playerLogFile, true));
			writer.write("Day/Time: " + cDate + " | IpAddress: " + ipadress + "\n");
			writer.close();
		}
		catch (IOException ex)
		{
			return;
		}
	}
	
	/**
	 * Keeps the same parent-first order for the IpAddressLogs folder.
	 */
	private static void createFolders()
	{
		if (!protectorFolder.exists()) {
			protectorFolder.mkdir();
		}
		if (!ipAddressLogsFolder.exists()) {
			ipAddressLogsFolder.mkdir();
		}
	}
}
