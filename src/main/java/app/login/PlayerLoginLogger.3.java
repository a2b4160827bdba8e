package app.login;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

import protectorclass.protectormain;

/**
 * Bukkit listener that writes one file per player name under plugins/Protector/UUIDLogs, holding
 * the time of that player's most recent login and their UUID.
 */
public final class PlayerLoginLogger implements Listener {
    private static File protectorDir = new File("plugins//Protector");
    private static File uuidLogsDir = new File(protectorDir, "UUIDLogs");
    private protectormain plugin;

    public PlayerLoginLogger()
    {
        protectormain.getPlugin(protectormain.class);
        if(!protectorDir.exists()) {
            // mkdir creates only one level, so the parent must exist before UUIDLogs is made.
            protectorDir.mkdir();
        }
        if(!uuidLogsDir.exists()) {
            uuidLogsDir.mkdir();
        }
    }

    @EventHandler
    private static void onPlayerLogin(PlayerLoginEvent event)
    {
        Player player = event.getPlayer();
        UUID playeruuid = event.getPlayer().getUniqueId();
        final Date clock = new Date(System.currentTimeMillis());
        // hh is the 12-hour clock with no AM/PM marker, so 09:00 and 21:00 both print as 09.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy - hh:mm:ss");
        final String clock_str = sdf.format(clock);
        // The file is keyed by name, not UUID, so a renamed player gets a new file.
        File playeruuid_log = new File(uuidLogsDir, player.getName() + ".yml");
        if (!playeruuid_log.exists()) {
            try {
                playeruuid_log.createNewFile();
            } catch (IOException ex) {
                return;
            }
        }
        try {
            // Attach the output to the file
            final BufferedWriter bww = new BufferedWriter(new FileWriter(playeruuid_log));
            bww.write("Last Login: " + clock_str + " | UUID: " + playeruuid + "\n");
            bww.close();
        } catch (IOException ex) {
            return;
        }
    }

    private static void ensureFolders() {
        if(!protectorDir.exists()) {
            protectorDir.mkdir();
        }
        if(!uuidLogsDir.exists()) {
            uuidLogsDir.mkdir();
        }
    }
}
