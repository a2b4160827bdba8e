/*
 * Tests the /protector command through TestServer console lines. It covers the help and info
 * pages, permission refusals, reload with and without restarting a plugin named AAC, and address
 * lookup. It also checks the ipprot and pcmd lists written to config.yml, plugin enable, disable
 * and reload, and tab completion at each level. In most tests Alice is both a server op and in
 * OpPlayers.
 */
package command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import protectorclass.TestServer;

class ProtectorCommandTest
{
    private static final String OPS = "OpPlayers: [Alice]\n";

    @Test
    void startWritesDefaultConfigAndRegistersCommand() throws Exception
    {
        TestServer server = new TestServer(null, false);
        // The written config must equal the bundled config.yml, read from the compiled classes
        // folder beside the working folder.
        assertEquals(Files.readString(Path.of("../classes/config.yml")), TestServer.read("config.yml"));
        // Lines starting with Alice or Made, the join and op messages, are removed, which leaves
        // the reload reply and the single completion of 're'.
        assertEquals("[Protector]: Reloaded!\n[reload]\n", server.run("protector reload", "join Alice 127.0.0.2", "op Alice", "tab Alice protector re").replaceAll("(?m)^(Alice|Made).*\n", ""));
    }

    @Test
    void infoSubcommandsForPlayerWithPermission() throws Exception
    {
        TestServer server = new TestServer(OPS, false);
        server.run("join Alice 127.0.0.2", "op Alice");
        assertTrue(server.run("chat Alice /protector").contains("[Alice] Commands:"));
        assertTrue(server.run("chat Alice /protector about").contains("[Alice]       Created By ExampleAuthor"));
        assertTrue(server.run("chat Alice /protector permissions").contains("[Alice]  /protector pcmd add <command>     protector.pcmd"));
        // list replies to Alice and prints the OpPlayers list on the console after that reply.
        assertEquals("[Alice] Successfully send the OpPlayers list to the server console\n[OpPlayers]: [Alice]\n", server.run("chat Alice /protector list"));
    }

    @Test
    void permissionRefusedToPlayerWithoutIt() throws Exception
    {
        TestServer server = new TestServer(OPS, false);
        server.run("join Bob 127.0.0.3");
        assertEquals("[Bob] You don't have permission to execute this command\n", server.run("chat Bob /protector"));
        assertEquals("[Bob] You don't have permission to execute this command\n", server.run("chat Bob /protector reload"));
        // For a sender without permission the tab completer returns null, which prints as 'null'.
        assertEquals("null\n", server.run("tab Bob protector "));
    }

    @Test
    void reloadRestartsAacOnlyWhenReloadAACOnReloadCommandIsOn() throws Exception
    {
        TestServer server = new TestServer("ReloadAACOnReloadCommand: true\n", true);
        server.run("join Alice 127.0.0.2", "op Alice");
        // With ReloadAACOnReloadCommand on, reload disables and then enables AAC before replying,
        // whether from the console or from a player.
        assertEquals("Disabling AAC\nEnabling AAC\n[Protector]: Reloaded!\n", server.run("protector reload"));
        assertEquals("Disabling AAC\nEnabling AAC\n[Alice] [Protector]: Reloaded!\n", server.run("chat Alice /protector reload"));
        Files.writeString(Path.of("plugins/Protector/config.yml"), "ReloadAACOnReloadCommand: false\n");
        // After the file is edited to false, the same reload leaves AAC alone, so the file is
        // reread before the setting is checked.
        assertEquals("[Protector]: Reloaded!\n", server.run("protector reload"));
    }

    @Test
    void addressNeedsAnOnlinePlayer() throws Exception
    {
        TestServer server = new TestServer(OPS, false);
        server.run("join Alice 127.0.0.2", "op Alice");
        assertEquals("[Alice] /protector address <player>\n", server.run("chat Alice /protector address"));
        assertEquals("[Alice] The player is offline\n", server.run("chat Alice /protector address Bob"));
        server.run("join Bob 127.0.0.3");
        // A name prefix is enough: 'bo' finds Bob.
        assertEquals("[Alice] [Protector]: The Ip for the player Bob is 127.0.0.3\n", server.run("chat Alice /protector address bo"));
    }

    @Test
    void ipprotAddRefusesLoginFromAnotherIp() throws Exception
    {
        TestServer server = new TestServer(OPS + "IpAccountProtection: true\nIpProtectionKickMessage: '&cWrong ip'\n", false);
        server.run("join Alice 127.0.0.2", "op Alice", "join Bob 127.0.0.3");
        // Carol never joined, so she cannot be added.
        assertEquals("[Alice] Player is offline\n", server.run("chat Alice /protector ipprot add Carol"));
        server.run("chat Alice /protector ipprot add Bob");
        // Adding Bob stores the address he joined from under IpProtectedPlayers.
        assertTrue(TestServer.read("config.yml").contains("IpProtectedPlayers:\n  Bob:\n    ip: 127.0.0.3\n"));
        // Lines starting with 'Bob Denied' are dropped, which leaves only the refusal.
        assertEquals("Bob was refused: Wrong ip\n", server.run("join Bob 127.0.0.4").replaceAll("(?m)^Bob Denied.*\n", ""));
        assertEquals("Bob Successfully Joined\nBob joined the game\n", server.run("join Bob 127.0.0.3"));
        server.run("chat Alice /protector settings", "click Alice 1");
        // After the click on slot 1 turns IpAccountProtection off, the other address is let in.
        assertEquals("Bob joined the game\n", server.run("join Bob 127.0.0.4"));
    }

    @Test
    void pcmdAddProtectsCommandFromPlayersNotInOpPlayers() throws Exception
    {
        TestServer server = new TestServer(OPS + "CommandsProtection: true\nCommandsProtectMessage: Denied\n", false);
        server.run("join Alice 127.0.0.2", "op Alice", "join Bob 127.0.0.3", "op Bob");
        assertEquals("[Alice] /protector pcmd add <command>\n", server.run("chat Alice /protector pcmd add"));
        assertEquals("[Alice] Successfully added the command save-all to the ProtectedCommands list\n", server.run("chat Alice /protector pcmd add save-all"));
        // The command is stored with a leading slash added.
        assertTrue(TestServer.read("config.yml").contains("ProtectedCommands:\n- /save-all\n"));
        assertEquals("[Bob] Denied\n", server.run("chat Bob /save-all"));
        // The namespaced, upper-case form of the command is refused too.
        assertEquals("[Bob] Denied\n", server.run("chat Bob /minecraft:SAVE-ALL"));
        // Alice is in OpPlayers, so her command runs.
        assertEquals("Saved the game\n", server.run("chat Alice /save-all"));
    }

    @Test
    void pluginEnableDisableReloadButNeverProtector() throws Exception
    {
        TestServer server = new TestServer(OPS, true);
        server.run("join Alice 127.0.0.2", "op Alice");
        assertEquals("Disabling AAC\n[Alice] [Protector]: AAC successfully Disabled\n", server.run("chat Alice /protector plugin disable AAC"));
        assertEquals("[Alice] [Protector]: AAC is already Disabled\n", server.run("chat Alice /protector plugin disable AAC"));
        assertEquals("Enabling AAC\n[Alice] [Protector]: AAC successfully Enabled\n", server.run("chat Alice /protector plugin enable AAC"));
        assertEquals("Disabling AAC\nEnabling AAC\n[Alice] [Protector]: AAC successfully Reloaded\n", server.run("chat Alice /protector plugin reload AAC"));
        // Protector will not disable itself, and a reload of Protector only points to /protector
        // reload.
        assertEquals("[Alice] [Protector]: You can not disable Protector\n", server.run("chat Alice /protector plugin disable Protector"));
        assertEquals("[Alice] /protector reload\n", server.run("chat Alice /protector plugin reload Protector"));
        assertEquals("[Alice] [Protector]: Nope isn't loaded\n", server.run("chat Alice /protector plugin enable Nope"));
    }

    @Test
    void tabCompletesEachLevel() throws Exception
    {
        TestServer server = new TestServer(OPS, false);
        server.run("join Alice 127.0.0.2", "op Alice");
        // Only first-level words starting with p are offered, and in this order.
        assertEquals("[permissions, pcmd, plugin]\n", server.run("tab Alice protector p"));
        // Completions depend on the earlier words; after 'ipprot add ' null is returned.
        assertEquals("[players]\n[add]\n[enable, disable, reload]\nnull\n", server.run("tab Alice protector settings ", "tab Alice protector ipprot a", "tab Alice protector plugin ", "tab Alice protector ipprot add "));
    }
}
