/*
 * Handles the /protector command and its tab completion for a Bukkit plugin, reading and writing
 * the plugin's config for op lists, protected commands and per-player IP entries. onCommand first
 * checks the base permission, then matches args[0] against each subcommand in turn. Each branch
 * checks its own permission or list membership before doing any work. Only reload is open to the
 * console; every later subcommand needs a Player sender. onTabComplete offers the same subcommand
 * names, filtered by prefix, for the first two argument positions.
 */
package command;

import com.google.common.collect.Lists;

import gui.OpPlayersMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import menu.SettingsMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import protectorclass.protectormain;

/**
 * One object serves as both executor and tab completer, so both callbacks share the single plugin
 * field and see the same live config.
 */
public final class ProtectorCommand implements CommandExecutor, TabCompleter
{
    /**
     * Resolved once when this object is built. Every config read, config write and console send
     * below goes through this instance.
     */
    private protectormain plugin = protectormain.getPlugin(protectormain.class);

    /**
     * Every path returns true, so Bukkit never prints the command's usage text on its own; each
     * bad input gets its own red usage or error line instead.
     */
    @Override
    public final boolean onCommand(final CommandSender s, Command command, String label, String[] args)
    {
        // Read before any branch runs, but only the list subcommand prints it. The settings branch
        // reads the same key again itself.
        final List<String> list = this.plugin.getConfig().getStringList("OpPlayers");
        // Compares the alias the sender typed, not the registered command name. A call through any
        // other alias skips every branch and ends at the final return true with no output.
        if (label.equalsIgnoreCase("protector"))
        {
            // The base permission gates every subcommand, including reload from the console. Each
            // subcommand below adds its own check on top of this one.
            if (!s.hasPermission("protector.use"))
            {
                s.sendMessage(ChatColor.RED + "You don't have permission to execute this command");
                return true;
            }
            // With no arguments, players get the help block. A console sender falls through to the
            // return below and sees nothing.
            if (args.length == 0)
            {
                if (s instanceof Player)
                {
                    s.sendMessage(ChatColor.DARK_RED + "=====================[Protector]=====================");
                    s.sendMessage(" ");
                    s.sendMessage(ChatColor.GOLD + "Commands:");
                    s.sendMessage(" ");
                    s.sendMessage(ChatColor.GREEN + " /protector reload" + ChatColor.GRAY + "     Reload the config/OpPlayers");
                    s.sendMessage(ChatColor.GREEN + " /protector about" + ChatColor.GRAY + "      About the plugin");
                    s.sendMessage(ChatColor.GREEN + " /protector list" + ChatColor.GRAY + "         OpPlayers list");
                    s.sendMessage(ChatColor.GREEN + " /protector permissions" + ChatColor.GRAY + "     Saw the permissions of the plugin");
                    s.sendMessage(ChatColor.GREEN + " /protector address <player>" + ChatColor.GRAY + "     Saw the player's ip address");
                    s.sendMessage(ChatColor.GREEN + " /protector ipprot add <player>" + ChatColor.GRAY + "     Add ip protection");
                    s.sendMessage(ChatColor.GREEN + " /protector settings" + ChatColor.GRAY + "     Open the config Settings");
                    s.sendMessage(ChatColor.GREEN + " /protector settings players" + ChatColor.GRAY + "     Open the OpPlayers Settings");
                    s.sendMessage(ChatColor.GREEN + " /admincode login <code>" + ChatColor.GRAY + "     Login with your AdminCode");
                    s.sendMessage(ChatColor.GREEN + " /protector pcmd add <command>" + ChatColor.GRAY + "     Add a command to ProtectedCommands list");
                    s.sendMessage(ChatColor.GREEN + " /protector plugin [enable/disable/reload] <plugin>" + ChatColor.GRAY + "     Manager your plugins");
                    s.sendMessage(" ");
                    s.sendMessage(ChatColor.DARK_RED + "====================================================");
                    return true;
                }
                return true;
            }
            // Reload is checked before the Player cast further down, so it is the only subcommand
            // that also works from the console.
            if (args[0].equalsIgnoreCase("reload"))
            {
                if (!s.hasPermission("protector.reload"))
                {
                    s.sendMessage(ChatColor.RED + "You don't have permission to execute this command");
                    return true;
                }
                // reloadConfig runs first so edits made on disk replace the in-memory values.
                // saveConfig then writes that freshly loaded config back out. In the reverse
                // order, stale in-memory values would overwrite the file.
                this.plugin.reloadConfig();
                this.plugin.saveConfig();
                // Called only after reloadConfig, so any config these calls read already holds the
                // new values.
                Menus.instance.refresh();
                Menus.instance.update();
                // AAC is restarted only when it is present, enabled, and "ReloadAACOnReloadCommand" is true. If
                // AAC is loaded but disabled, the sender is told. If AAC is not installed, nothing
                // is said.
                if (Bukkit.getServer().getPluginManager().getPlugin("AAC") != null) 
                {
                    if (Bukkit.getServer().getPluginManager().getPlugin("AAC").isEnabled())
                    {
                        // Restart AAC when the config asks for it
                        if (this.plugin.getConfig().getBoolean("ReloadAACOnReloadCommand") && this.plugin.getServer().getPluginManager().getPlugin("AAC") != null)
                        {
                            if (this.plugin.getServer().getPluginManager().getPlugin("AAC").isEnabled())
                            {
                                // Disable comes before enable so the plugin goes through a full
                                // shutdown and startup. Enabling it while it is still running
                                // would leave it as it was.
                                this.plugin.getServer().getPluginManager().disablePlugin(this.plugin.getServer().getPluginManager().getPlugin("AAC"));
                                this.plugin.getServer().getPluginManager().enablePlugin(this.plugin.getServer().getPluginManager().getPlugin("AAC"));
                            }
                            else
                            {
                                // This notice goes to the server console, while the else branch
                                // below goes to the sender.
                                this.plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[Protector]: &6AAC &7is disabled or run into a problem"));
                            }
                        }
                    }
                    else 
                    {
                        s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[Protector]: &6AAC &7is disabled or run into a problem"));
                    }
                }
                // Sent on every reload path, including after one of the problem notices above.
                s.sendMessage(ChatColor.DARK_RED + "[Protector]: " + ChatColor.GRAY + "Reloaded!");
                return true;
            }
            // Console senders stop here silently. That holds for every subcommand after reload,
            // including unknown ones.
            if (!(s instanceof Player)) {
                return true;
            }
            Player p = (Player)s;
            // Static text only. It reads no config and changes nothing.
            if (args[0].equalsIgnoreCase("about"))
            {
                if (!p.hasPermission("protector.about"))
                {
                    p.sendMessage(ChatColor.RED + "You don't have permission to execute this command");
                    return true;
                }
                p.sendMessage(ChatColor.DARK_RED + "============[Protector]============");
                p.sendMessage(" ");
                p.sendMessage(ChatColor.YELLOW + "    Thanks for download my plugin");
                p.sendMessage(" ");
                p.sendMessage(ChatColor.GREEN + "      Created By ExampleAuthor");
                p.sendMessage(ChatColor.BLUE + " Discord: " + ChatColor.WHITE + "https://invite.example/server");
                p.sendMessage(" ");
                p.sendMessage(ChatColor.DARK_RED + "==================================");
                return true;
            }
            else
            {
                // Prints the list read at the top using the List's toString form. For example,
                // entries PlayerOne and PlayerTwo appear as "[PlayerOne, PlayerTwo]" on the
                // console, not in the player's chat.
                if (args[0].equalsIgnoreCase("list"))
                {
                    if (!p.hasPermission("protector.list"))
                    {
                        p.sendMessage(ChatColor.RED + "You don't have permission to execute this command");
                        return true;
                    }
                    p.sendMessage(ChatColor.GREEN + "Successfully send the " + ChatColor.DARK_RED + "OpPlayers " + ChatColor.GREEN + "list to the server console");
                    Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[OpPlayers]: " + ChatColor.GRAY + list);
                    return true;
                }
                // A fixed table pairing each subcommand with the permission or config list that
                // gates it. It is not built from the checks in this method, so changing a
                // permission string there means editing this text too.
                if (args[0].equalsIgnoreCase("permissions"))
                {
                    if (!p.hasPermission("protector.permissions.message"))
                    {
                        p.sendMessage(ChatColor.RED + "You don't have permission to execute this command");
                        return true;
                    }
                    p.sendMessage(ChatColor.DARK_RED + "=====================[Protector]=====================");
                    p.sendMessage(" ");
                    p.sendMessage(ChatColor.GOLD + "Permissions:");
                    p.sendMessage(" ");
                    p.sendMessage(ChatColor.GREEN + " /protector reload" + ChatColor.DARK_AQUA + "     protector.reload");
                    p.sendMessage(ChatColor.GREEN + " /protector about" + ChatColor.DARK_AQUA + "      protector.about");
                    p.sendMessage(ChatColor.GREEN + " /protector list" + ChatColor.DARK_AQUA + "         protector.list");
                    p.sendMessage(ChatColor.GREEN + " /protector permissions" + ChatColor.DARK_AQUA + "       protector.permissions.message");
                    p.sendMessage(ChatColor.GREEN + " /protector address <player>" + ChatColor.DARK_AQUA + "     protector.address");
                    p.sendMessage(ChatColor.GREEN + " /protector ipprot add <player>" + ChatColor.DARK_AQUA + "     protector.ip.protection.set");
                    p.sendMessage(ChatColor.GREEN + " /protector settings" + ChatColor.DARK_RED + "     OpPlayers List");
                    p.sendMessage(ChatColor.GREEN + " /protector settings players" + ChatColor.DARK_RED + "     OpPlayers List");
                    p.sendMessage(ChatColor.GREEN + " /admincode login <code>" + ChatColor.DARK_RED + "     PlayersWithAdminCode List");
                    p.sendMessage(ChatColor.GREEN + " /protector pcmd add <command>" + ChatColor.DARK_AQUA + "     protector.pcmd");
                    p.sendMessage(ChatColor.GREEN + " /protector plugin [enable/disable/reload] <plugin>" + ChatColor.DARK_AQUA + "     protector.plugin.manager");
                    p.sendMessage(" ");
                    p.sendMessage(ChatColor.DARK_RED + "====================================================");
                    return true;
                }
                // Needs a second argument holding an online player's name. args[2] and beyond are
                // ignored.
                if (args[0].equalsIgnoreCase("address"))
                {
                    if (!p.hasPermission("protector.address"))
                    {
                        p.sendMessage(ChatColor.RED + "You don't have permission to execute this command");
                        return true;
                    }
                    if (args.length == 1)
                    {
                        p.sendMessage(ChatColor.RED + "/protector address <player>");
                        return true;
                    }
                    // A null result means no online player matched the name, reported as offline.
                    Player target = Bukkit.getPlayer(args[1]);
                    if (target == null)
                    {
                        p.sendMessage(ChatColor.RED + "The player is offline");
                        return true;
                    }
                    // getAddress gives the socket address; getHostAddress turns its IP into text
                    // without the port. A local connection, for example, shows as 127.0.0.1.
                    String addr = target.getAddress().getAddress().getHostAddress();
                    String targetname = target.getName();
                    p.sendMessage(ChatColor.DARK_RED + "[Protector]: " + ChatColor.GRAY + "The Ip for the player " + ChatColor.YELLOW + targetname + ChatColor.GRAY + " is " + ChatColor.WHITE + addr);
                    return true;
                }
                // The ipprot branch has no trailing return. After saving, control leaves this
                // if/else chain and ends at the outer return true.
                if (args[0].equalsIgnoreCase("ipprot"))
                {
                    if (!p.hasPermission("protector.ip.protection.set"))
                    {
                        p.sendMessage(ChatColor.RED + "You don't have permission to execute this command");
                        return true;
                    }
                    if (args.length == 1)
                    {
                        p.sendMessage(ChatColor.RED + "/protector ipprot add <player>");
                        return true;
                    }
                    // Only "add" is handled. Any other second word skips the inner block and
                    // produces no message.
                    if (args[1].equalsIgnoreCase("add"))
                    {
                        if (args.length == 2)
                        {
                            p.sendMessage(ChatColor.RED + "/protector ipprot add <player>");
                            return true;
                        }
                        Player target = Bukkit.getPlayer(args[2]);
                        if (target == null)
                        {
                            p.sendMessage(ChatColor.RED + "Player is offline");
                            return true;
                        }
                        // The IP is captured from the target's current connection at the moment
                        // the command runs, not from anything the sender types.
                        String targetip = target.getAddress().getAddress().getHostAddress();
                        p.sendMessage(ChatColor.GREEN + "Successfully added/updated the " + ChatColor.WHITE + "Ip Protection " + ChatColor.GREEN + "for the player " + ChatColor.YELLOW + target.getName());
                        this.plugin.getConfig().set("IpProtectedPlayers." + target.getName() + ".ip", targetip);
                        // Writes the change to disk at once, so it survives a later reload that
                        // reads the file back in.
                        this.plugin.saveConfig();
                    }
                }
                else
                {
                    // Access here depends on being named in the OpPlayers config list, not on a
                    // permission node. contains is an exact, case-sensitive String match against
                    // the player's name.
                    if (args[0].equalsIgnoreCase("settings"))
                    {
                        if (!this.plugin.getConfig().getStringList("OpPlayers").contains(p.getName()))
                        {
                            p.sendMessage(ChatColor.RED + "You don't have permission to execute this command");
                            return true;
                        }
                        if (args.length == 1)
                        {
                            // A new SettingsMenu is made on each call, but it opens the shared
                            // Menus.settingsInventory, so every player works on that same
                            // inventory.
                            SettingsMenu settingsMenu = new SettingsMenu();
                            settingsMenu.open(Menus.settingsInventory, p);
                            return true;
                        }
                        // Any second word other than "players" opens nothing and falls to the
                        // return true after the chain.
                        if (args.length >= 2 && args[1].equalsIgnoreCase("players"))
                        {
                            OpPlayersMenu opPlayersMenu = new OpPlayersMenu();
                            // buildInventory is called before openInventory so the shared
                            // inventory is filled before the player sees it.
                            opPlayersMenu.buildInventory(Menus.playersInventory);
                            p.openInventory(Menus.playersInventory);
                            return true;
                        }
                    }
                    else if (args[0].equalsIgnoreCase("pcmd"))
                    {
                        // Gated by its own permission, separate from the OpPlayers list used by
                        // settings.
                        if (!p.hasPermission("protector.pcmd"))
                        {
                            p.sendMessage(ChatColor.RED + "You don't have permission to execute this command");
                            return true;
                        }
                        if (args.length == 1)
                        {
                            p.sendMessage(ChatColor.RED + "/protector pcmd add <command>");
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("add"))
                        {
                            if (args.length == 2)
                            {
                                p.sendMessage(ChatColor.RED + "/protector pcmd add <command>");
                                return true;
                            }
                            // Only the single word after "add" is stored. Extra words, such as
                            // command arguments, are dropped.
                            String pcmda = args[2];
                            // The stored list is copied into an ArrayList, changed, and then
                            // written back whole with set.
                            List<String> pcmdslist = new ArrayList<>(this.plugin.getConfig().getStringList("ProtectedCommands"));
                            // A leading slash is added. "/protector pcmd add gamemode" stores
                            // "/gamemode", so the user should type the command without a slash. No
                            // duplicate check is made, so adding the same name twice stores it
                            // twice.
                            pcmdslist.add("/" + pcmda);
                            this.plugin.getConfig().set("ProtectedCommands", pcmdslist);
                            // Saved at once, so the new entry is on disk before the success
                            // message is sent.
                            this.plugin.saveConfig();
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aSuccessfully added the command &6" + pcmda + " &ato the &cProtectedCommands &alist"));
                            return true;
                        }
                    }
                    else if (args[0].equalsIgnoreCase("plugin"))
                    {
                        // One permission covers enable, disable and reload.
                        if (!p.hasPermission("protector.plugin.manager"))
                        {
                            p.sendMessage(ChatColor.RED + "You don't have permission to execute this command");
                            return true;
                        }
                        // With no action given, all three usage lines are shown.
                        if (args.length == 1)
                        {
                            p.sendMessage(ChatColor.RED + "/protector plugin enable <plugin>");
                            p.sendMessage(ChatColor.RED + "/protector plugin disable <plugin>");
                            p.sendMessage(ChatColor.RED + "/protector plugin reload <plugin>");
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("enable"))
                        {
                            if (args.length == 2)
                            {
                                p.sendMessage(ChatColor.RED + "/protector plugin enable <plugin>");
                                return true;
                            }
                            String pluginName = args[2];
                            // getPlugin returns null for a name the server has not loaded. The
                            // lookup is repeated on each later line rather than kept in a
                            // variable.
                            if (Bukkit.getServer().getPluginManager().getPlugin(pluginName) != null)
                            {
                                // Enabling a plugin that is already running is refused with a
                                // notice rather than repeated.
                                if (!Bukkit.getServer().getPluginManager().getPlugin(pluginName).isEnabled())
                                {
                                    Bukkit.getServer().getPluginManager().enablePlugin(Bukkit.getServer().getPluginManager().getPlugin(pluginName));
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&4Protector&8]: &6" + pluginName + " &7successfully &aEnabled"));
                                    return true;
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&4Protector&8]: &6" + pluginName + " &7is already &aEnabled"));
                                return true;
                            }
                            else
                            {
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&4Protector&8]: &6" + pluginName + " &7isn't loaded"));
                                return true;
                            }
                        }
                        else if (args[1].equalsIgnoreCase("disable"))
                        {
                            if (args.length == 2)
                            {
                                p.sendMessage(ChatColor.RED + "/protector plugin disable <plugin>");
                                return true;
                            }
                            String pluginName = args[2];
                            if (Bukkit.getServer().getPluginManager().getPlugin(pluginName) != null)
                            {
                                // Blocks disabling this plugin by its literal name, checked with
                                // equals, which is case-sensitive. The check runs only after
                                // getPlugin found a plugin under that name.
                                if (pluginName.equals("Protector"))
                                {
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&4Protector&8]: &7You can not disable &4Protector"));
                                    return true;
                                }
                                // Disabling a plugin that is already stopped is refused with a
                                // notice.
                                if (Bukkit.getServer().getPluginManager().getPlugin(pluginName).isEnabled())
                                {
                                    Bukkit.getServer().getPluginManager().disablePlugin(Bukkit.getServer().getPluginManager().getPlugin(pluginName));
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&4Protector&8]: &6" + pluginName + " &7successfully &4Disabled"));
                                    return true;
                                }
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&4Protector&8]: &6" + pluginName + " &7is already &4Disabled"));
                                return true;
                            }
                            else
                            {
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&4Protector&8]: &6" + pluginName + " &7isn't loaded"));
                                return true;
                            }
                        }
                        else if (args[1].equalsIgnoreCase("reload"))
                        {
                            if (args.length == 2)
                            {
                                p.sendMessage(ChatColor.RED + "/protector plugin reload <plugin>");
                                return true;
                            }
                            // Reload is a disable followed by an enable of the same plugin object;
                            // no file is read again here.
                            String pluginName = args[2];
                            if (Bukkit.getServer().getPluginManager().getPlugin(pluginName) != null)
                            {
                                // This plugin is not cycled here. The sender is pointed at the
                                // subcommand that reloads its config instead.
                                if (pluginName.equals("Protector"))
                                {
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/protector reload"));
                                    return true;
                                }
                                // Disable must come before enable so the plugin really restarts.
                                if (Bukkit.getServer().getPluginManager().getPlugin(pluginName).isEnabled())
                                {
                                    Bukkit.getServer().getPluginManager().disablePlugin(Bukkit.getServer().getPluginManager().getPlugin(pluginName));
                                    Bukkit.getServer().getPluginManager().enablePlugin(Bukkit.getServer().getPluginManager().getPlugin(pluginName));
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&4Protector&8]: &6" + pluginName + " &7successfully &aReloaded"));
                                    return true;
                                }
                                // A plugin that is currently disabled is only enabled, and the
                                // result is still reported as Reloaded.
                                Bukkit.getServer().getPluginManager().enablePlugin(Bukkit.getServer().getPluginManager().getPlugin(pluginName));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&4Protector&8]: &6" + pluginName + " &7successfully &aReloaded"));
                                return true;
                            }
                            else
                            {
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&4Protector&8]: &6" + pluginName + " &7isn't loaded"));
                                return true;
                            }
                        }
                    }
                    // Reached when settings, pcmd or plugin get a second word they do not handle,
                    // or when args[0] matches no subcommand.
                    return true;
                }
            }
            return true;
        }
        return true;
    }
    
    /**
     * Completions are given only at positions one and two. Each candidate is kept when it starts
     * with the typed text, compared in lower case on both sides.
     */
    @Override
    public final List<String> onTabComplete(final CommandSender s, final Command command, final String alias, final String[] args) {
        // These fixed candidate lists must match the subcommand words that onCommand tests.
        // Address and list take no completion list of their own here.
        final List<String> subcommands = Arrays.asList("reload", "about", "list", "permissions", "address", "ipprot", "settings", "pcmd", "plugin");
        final List<String> add = Arrays.asList("add");
        final List<String> settings = Arrays.asList("players");
        final List<String> pcmd = Arrays.asList("add");
        final List<String> pluginActions = Arrays.asList("enable", "disable", "reload");
        // A mutable list is needed because matches are appended to it; the Arrays.asList lists
        // above are fixed-size.
        List<String> completions = Lists.newArrayList();
        if (command.getName().equalsIgnoreCase("protector")) 
        {
            // Unlike onCommand, this checks getName rather than the typed alias, so completion
            // works under any alias. Non-players get a message and no list.
            if (!(s instanceof Player)) 
            {
                s.sendMessage("You are not allowed to use this here");
                return null;
            }
            if (!s.hasPermission("protector.use")) 
            {
                return null;
            }
            // First word. For example, "p" yields permissions, pcmd and plugin, and an empty
            // string yields all nine.
            if (args.length == 1) 
            {
                for (String option : subcommands)
                {
                    if (option.toLowerCase().startsWith(args[0].toLowerCase()))
                    {
                        completions.add(option);
                    }
                }
                return completions;
            }
            // ipprot and pcmd both offer only "add", from two separate lists that hold the same
            // single entry.
            if (args[0].equalsIgnoreCase("ipprot") && args.length == 2) 
            {
                for (String option : add)
                {
                    if (option.toLowerCase().startsWith(args[1].toLowerCase()))
                    {
                        completions.add(option);
                    }
                }
                return completions;
            }
            // Offers "players", the only second word the settings branch acts on.
            if (args[0].equalsIgnoreCase("settings") && args.length == 2) 
            {
                for (String option : settings)
                {
                    if (option.toLowerCase().startsWith(args[1].toLowerCase()))
                    {
                        completions.add(option);
                    }
                }
                return completions;
            }
            if (args[0].equalsIgnoreCase("pcmd") && args.length == 2) 
            {
                for (String option : pcmd)
                {
                    if (option.toLowerCase().startsWith(args[1].toLowerCase()))
                    {
                        completions.add(option);
                    }
                }
                return completions;
            }
            // Offers the three actions that the plugin branch handles.
            if (args[0].equalsIgnoreCase("plugin") && args.length == 2) 
            {
                for (String option : pluginActions)
                {
                    if (option.toLowerCase().startsWith(args[1].toLowerCase()))
                    {
                        completions.add(option);
                    }
                }
                return completions;
            }
        }
        // Returned for third and later arguments, for an unmatched first word, and when the
        // command name does not match.
        return null;
    }
}
