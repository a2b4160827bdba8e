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
import org.bukkit.event.player.PlayerJoinEvent;

import protectorclass.protectormain;

public final class PlayerLoginLogger
  implements Listener
{
  private static File protectorFolder = new File("plugins//Protector");
  private static File ipAddressLogsFolder = new File(protectorFolder, "IpAddressLogs");
  private protectormain plugin;
  
  public PlayerLoginLogger()
  {
    protectormain.getPlugin(protectormain.class);
    // The parent folder is created first because mkdir makes only one level, so the logs folder
    // could not be created otherwise.
    if (!protectorFolder.exists()) {
      protectorFolder.mkdir();
    }
    if (!ipAddressLogsFolder.exists()) {
      ipAddressLogsFolder.mkdir();
    }
  }
  
  @EventHandler
  private static void onPlayerJoin(PlayerJoinEvent event)
  {
    Player player = event.getPlayer();
    String playername = player.getName();
    String ipadress = player.getAddress().getAddress().getHostAddress();
    
    Date date = new Date(System.currentTimeMillis());
    // A new formatter per join avoids sharing SimpleDateFormat, which is not thread-safe.
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy - hh:mm:ss");
    String cDate = sdf.format(date);
    
    // One file per player name, so a renamed player starts a new file.
    File playerLogFile = new File(ipAddressLogsFolder, playername + ".yml");
    if (!playerLogFile.exists()) {
      try
      {
        playerLogFile.createNewFile();
      }
      catch (IOException ex)
      {
        // If the file cannot be created, the join goes unlogged.
        return;
      }
    }
    BufferedWriter writer;
    try
    {
      // Opening in append mode adds one line per join and keeps earlier entries; each line ends
      // with a newline.
      writer = new BufferedWriter(new FileWriter(playerLogFile, true));
      writer.write("Day/Time: " + cDate + " | IpAddress: " + ipadress + "\n");
      writer.close();
    }
    catch (IOException ex)
    {
      return;
    }
  }
  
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
