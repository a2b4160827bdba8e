/*
 * Tests the login, chat and anti-dupe listeners by typing console lines into a TestServer. The
 * results are compared with what is printed or with the log files written under the plugin folder.
 * Before each test the default time zone is moved so the local hour reads 15, and it is restored
 * afterwards.
 */
package app.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import protectorclass.TestServer;

class ListenersTest
{
    /** The logs' times read 15:xx, so a 12-hour clock would show 03. */
    private static final String AFTERNOON = " - 1[56]:\\d\\d:\\d\\d \\| ";
    private final TimeZone zone = TimeZone.getDefault();

    @BeforeEach
    void makeItAfternoon()
    {
        // The offset is 15 minus the current UTC hour, with sign and two digits. At 09 UTC it is
        // GMT+06:00, at 20 UTC GMT-05:00, so the local time reads 15:xx either way.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 15 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    @AfterEach
    void restoreZone()
    {
        TimeZone.setDefault(zone);
    }

    @Test
    void antiVaultDupeRefusesListedCommandToNonOpOffTheGround() throws Exception
    {
        TestServer server = new TestServer("AntiPlayerVaultsDupe: true\nAntiPlayerVaultsDupeCommands: [/pv]\nAntiPlayerVaultsDupeMessage: '&cNo dupe'\n", false);
        // Both players are off the ground, and only Bob is not op, so only Bob can be refused.
        server.run("join Alice 127.0.0.2", "op Alice", "join Bob 127.0.0.3", "ground Bob false", "ground Alice false");
        // The listed command matches regardless of case, while /pvx, a different name, passes
        // through to the server.
        assertEquals("[Bob] No dupe\n", server.run("chat Bob /PV 1"));
        assertEquals("[Bob] Unknown command. Type \"/help\" for help.\n", server.run("chat Bob /pvx"));
        assertEquals("[Alice] Unknown command. Type \"/help\" for help.\n", server.run("chat Alice /pv"));
        // Once Bob stands on the ground, his /pv is let through.
        assertEquals("[Bob] Unknown command. Type \"/help\" for help.\n", server.run("ground Bob true", "chat Bob /pv"));
    }

    @Test
    void chatLogGetsOneLineAMessageOnThe24HourClock() throws Exception
    {
        TestServer server = new TestServer(null, false);
        server.run("join Bob 127.0.0.3", "chat Bob hello", "chat Bob second line");
        String log = TestServer.read("ChatLogs/Bob.yml");
        // The first line opens with a dotted date of two, two and four digits, and the second
        // line's date is matched loosely.
        assertTrue(log.matches("\\d\\d\\.\\d\\d\\.\\d{4}" + AFTERNOON + "hello\n[\\d.]+" + AFTERNOON + "second line\n"), log);
    }

    @Test
    void ipLogGetsOneLineAJoin() throws Exception
    {
        TestServer server = new TestServer(null, false);
        server.run("join Bob 127.0.0.3", "join Bob 127.0.0.4");
        assertTrue(TestServer.read("IpAddressLogs/Bob.yml").matches("Day/Time: [\\d.]+" + AFTERNOON + "IpAddress: 127\\.0\\.0\\.3\nDay/Time: [\\d.]+" + AFTERNOON + "IpAddress: 127\\.0\\.0\\.4\n"));
    }

    @Test
    void uuidLogKeepsTheLastLogin() throws Exception
    {
        TestServer server = new TestServer(null, false);
        server.run("join Bob 127.0.0.3", "join Bob 127.0.0.4");
        UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes("UTF-8"));
        assertTrue(TestServer.read("UUIDLogs/Bob.yml").matches("Last Login: [\\d.]+" + AFTERNOON + "UUID: " + uuid + "\n"));
    }

    @Test
    void commandProtectionDeniesEveryoneWhileOpPlayersIsEmptyAndWritesItsDefault() throws Exception
    {
        TestServer server = new TestServer("ProtectedCommands: [/save-all]\nCommandsProtectMessage: Denied\n", false);
        server.run("join Alice 127.0.0.2", "op Alice");
        assertEquals("[Alice] Denied\n", server.run("chat Alice /save-all"));
        // With no OpPlayers list, even op Alice is refused, and the config gains
        // CommandsProtection: true, which it was not given.
        assertTrue(TestServer.read("config.yml").contains("CommandsProtection: true\n"));
    }
}
