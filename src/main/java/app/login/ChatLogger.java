/*
 * Appends each chat message to a per-player file under plugins/Protector/ChatLogs, prefixed with a
 * time stamp. The constructor creates both directories first, then the chat handler creates the
 * player's file if needed and appends one line.
 */
package app.login;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import protectorclass.protectormain;

public final class ChatLogger implements Listener
{
	private protectormain plugin;
	private static File protectorDir = new File("plugins//Protector");
	private static File chatLogsDir = new File(protectorDir, "ChatLogs");
	
	public ChatLogger()
	{
		plugin = protectormain.getPlugin(protectormain.class);
		// The parent is made first because mkdir creates only one level, so ChatLogs could not be
		// created without it.
		if(!protectorDir.exists()) protectorDir.mkdir();
		if(!chatLogsDir.exists()) chatLogsDir.mkdir();
	}
	
	@EventHandler
	private static void onPlayerChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		String msg = e.getMessage();
		BufferedWriter bww;
        Date date = new Date(System.currentTimeMillis());
        // The pattern gives a two-digit day and month, a four-digit year and a 24-hour clock.
        SimpleDateFormat simpleformat = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
        String clock_str = simpleformat.format(date);
        // The file is keyed by player name, so a renamed player gets a new file.
        File playerchat_log = new File(chatLogsDir, p.getName() + ".yml");
		// One log file per player, created on first message
		if(!playerchat_log.exists())
		{
			try
			{
				playerchat_log.createNewFile();
			} 
			catch (IOException e1) 
			{
				// If the file cannot be created, the message is not logged.
				return;
			}
		}
		try 
		{
			// The true flag opens the file in append mode, so earlier lines are kept.
			bww = new BufferedWriter(new FileWriter(playerchat_log, true)); //Wrap a new BufferedWriter around the FileWriter (writing text into the logs-file)
			bww.write(clock_str + " | " + msg + "\n");
			bww.close();
		}
		catch (IOException e1) 
		{
			// A write failure drops only this log line and leaves the chat event unchanged.
			return;
		}
		
	}
	/**
	 * Does the same directory setup as the constructor.
	 */
	private static void createDirectories()
	{
		if(!protectorDir.exists()) protectorDir.mkdir();
		if(!chatLogsDir.exists()) chatLogsDir.mkdir();
	}
}
