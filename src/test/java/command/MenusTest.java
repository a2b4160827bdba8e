/*
 * Tests the settings and OpPlayers menus through console lines. It opens them with /protector
 * settings, clicks slots to toggle settings, and checks that a hand-edited config is reread on
 * /protector reload. SETTINGS is the printed settings menu, with slot 1's state left as %s.
 */
package command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import protectorclass.TestServer;

class MenusTest
{
    private static final String CONFIG = "OpPlayers: [Alice, Carol]\nIpAccountProtection: true\nCommandsProtection: false\n";
    private static final String SETTINGS = "[Alice] Inventory: Protector Settings\n[Alice] 0: OpPlayersSecure: OFF\n[Alice] 1: IpAccountProtection: %s\n"
            + "[Alice] 2: AntiPlayerVaultsDupe: OFF\n[Alice] 3: CommandsProtection: OFF\n[Alice] 4: AdminCodesProtection: OFF\n[Alice] 5: ReloadAACOnReloadCommand: OFF\n";

    @Test
    void settingsMenuOpensOnlyForOpPlayers() throws Exception
    {
        TestServer server = new TestServer(CONFIG, false);
        server.run("join Alice 127.0.0.2", "op Alice", "join Bob 127.0.0.3", "op Bob");
        assertEquals(String.format(SETTINGS, "ON"), server.run("chat Alice /protector settings"));
        // Bob is a server op but is not in OpPlayers, and he is refused.
        assertEquals("[Bob] You don't have permission to execute this command\n", server.run("chat Bob /protector settings"));
    }

    @Test
    void clickTogglesTheSettingInConfig() throws Exception
    {
        TestServer server = new TestServer(CONFIG, false);
        server.run("join Alice 127.0.0.2", "op Alice", "chat Alice /protector settings");
        // Clicking slot 1 flips IpAccountProtection from true to false, both in the redrawn menu
        // and in config.yml.
        assertEquals(String.format(SETTINGS, "OFF"), server.run("click Alice 1"));
        assertTrue(TestServer.read("config.yml").contains("IpAccountProtection: false\n"));
        assertEquals(String.format(SETTINGS, "ON"), server.run("click Alice 1"));
        // Slot 8 lies past the six settings, so nothing toggles and no item is taken, because the
        // click is still cancelled.
        assertEquals(String.format(SETTINGS, "ON"), server.run("click Alice 8"));
    }

    @Test
    void playersMenuShowsOpPlayers() throws Exception
    {
        TestServer server = new TestServer(CONFIG, false);
        server.run("join Alice 127.0.0.2", "op Alice");
        assertEquals("[Alice] Inventory: OpPlayers\n[Alice] 0: Alice\n[Alice] 1: Carol\n", server.run("chat Alice /protector settings players"));
    }

    @Test
    void reloadShowsHandEditedConfigInTheMenus() throws Exception
    {
        TestServer server = new TestServer(CONFIG, false);
        server.run("join Alice 127.0.0.2", "op Alice", "chat Alice /protector settings");
        // The new file has no IpAccountProtection, so after the reload that setting reads as OFF.
        Files.writeString(Path.of("plugins/Protector/config.yml"), "OpPlayers: [Alice, Dave]\n");
        server.run("protector reload");
        // The click on empty slot 7 toggles nothing and only prints the menu, so the OFF shown
        // comes from the reload.
        assertEquals(String.format(SETTINGS, "OFF"), server.run("click Alice 7"));
        assertTrue(server.run("chat Alice /protector settings players").endsWith("[Alice] 1: Dave\n"));
    }
}
