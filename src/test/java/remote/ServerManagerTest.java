/*
 * Tests ServerManager calls made straight from test code against a started TestServer. It covers
 * saving and stopping, the whitelist, kicks with colour codes, plugin enable, disable and reload,
 * the setting toggles, and reloading the configs. Most checks compare console output, while the
 * toggle and reload tests read the live config and the files on disk.
 */
package remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

import command.Menus;
import protectorclass.TestServer;
import protectorclass.protectormain;

class ServerManagerTest
{
    @Test
    void shutdownAndSaveAll() throws Exception
    {
        TestServer server = new TestServer(null, false);
        new ServerManager().saveAll();
        new ServerManager().shutdownServer();
        // Stopping disables the plugins, so Protector's disable is printed last.
        assertEquals("Saved the game\nStopping the server\nDisabling Protector\n", server.run());
    }

    @Test
    void whitelistRefusesNamesNotOnIt() throws Exception
    {
        TestServer server = new TestServer(null, false);
        ServerManager manager = new ServerManager();
        manager.enableWhitelist();
        manager.whitelistAdd("Alice");
        // Each whitelist call prints at once, before the joins, and Bob is refused by the server's
        // own whitelist check.
        assertEquals("Turned on the whitelist\nAdded Alice to the whitelist\nAlice joined the game\nBob was refused: You are not whitelisted on this server!\n",
                server.run("join Alice 127.0.0.2", "join Bob 127.0.0.3"));
        manager.whitelistRemove("Alice");
        manager.disableWhitelist();
        assertEquals("Removed Alice from the whitelist\nTurned off the whitelist\nBob joined the game\n", server.run("join Bob 127.0.0.3"));
    }

    @Test
    void kicksTranslateColourCodes() throws Exception
    {
        TestServer server = new TestServer(null, false);
        server.run("join Alice 127.0.0.2", "join Bob 127.0.0.3", "join Carol 127.0.0.4");
        // The name 'ca' finds Carol by prefix. &c becomes a colour code that the printed line
        // drops, while &z is no code and stays.
        new ServerManager().kickPlayer("ca", "&cBye &zCarol");
        // An unknown name kicks no one and prints nothing.
        new ServerManager().kickPlayer("Nobody", "Bye");
        assertEquals("Carol was kicked: Bye &zCarol\n", server.run());
        new ServerManager().kickAll("&4Restart");
        // Carol has already left, so kickAll reaches only Alice and Bob.
        assertEquals("Alice was kicked: Restart\nBob was kicked: Restart\n", server.run());
    }

    @Test
    void pluginCallsNeverTouchProtector() throws Exception
    {
        TestServer server = new TestServer(null, true);
        ServerManager manager = new ServerManager();
        manager.enablePlugin("AAC");
        manager.disablePlugin("AAC");
        manager.disablePlugin("AAC");
        manager.enablePlugin("AAC");
        manager.reloadPlugin("AAC");
        manager.disablePlugin("Protector");
        manager.reloadPlugin("Protector");
        manager.disablePlugin("Nope");
        // The first enable and the second disable find AAC already in that state, the reload
        // prints both lines, and the Protector and Nope calls print nothing.
        assertEquals("Disabling AAC\nEnabling AAC\nDisabling AAC\nEnabling AAC\n", server.run());
    }

    @Test
    void togglesWriteConfigOnlyWhenTheValueChanges() throws Exception
    {
        new TestServer(null, false);
        ServerManager manager = new ServerManager();
        FileConfiguration config = protectormain.getPlugin(protectormain.class).getConfig();
        for (String setting : Menus.SETTINGS)
        {
            // Each setting name maps to enable and disable methods found by reflection, so any
            // name added to Menus.SETTINGS needs both methods.
            ServerManager.class.getMethod("enable" + setting).invoke(manager);
            assertTrue(config.getBoolean(setting), setting);
            ServerManager.class.getMethod("disable" + setting).invoke(manager);
            assertFalse(config.getBoolean(setting), setting);
            // Turning a setting off writes config.yml at once.
            assertTrue(TestServer.read("config.yml").contains(setting + ": false\n"), setting);
        }
        Files.delete(Path.of("plugins/Protector/config.yml"));
        manager.disableCommandsProtection();
        // CommandsProtection is already false, so nothing is written and the deleted file stays
        // gone.
        assertFalse(Files.exists(Path.of("plugins/Protector/config.yml")));
    }

    @Test
    void reloadConfigsReadsConfigAndWritesParserConfig() throws Exception
    {
        new TestServer(null, false);
        Files.writeString(Path.of("plugins/Protector/config.yml"), "OpPlayers: [Zed]\n");
        new ServerManager().reloadConfigs();
        assertEquals(List.of("Zed"), protectormain.getPlugin(protectormain.class).getConfig().getStringList("OpPlayers"));
        // The reload also leaves remote.yml on disk, in the folder that TestServer emptied at
        // start.
        assertTrue(Files.exists(Path.of("plugins/Protector/remote.yml")));
    }
}
