package command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import gui.OpPlayersMenu;
import protectorclass.protectormain;

/**
 * The shared inventories of /protector settings and /protector settings players. refresh() and
 * update() rebuild them from the config, so they show its current values.
 */
public final class Menus
{
    /** The settings that the settings menu shows and toggles, one slot each, in this order. */
    public static final String[] SETTINGS = {"OpPlayersSecure", "IpAccountProtection", "AntiPlayerVaultsDupe", "CommandsProtection", "AdminCodesProtection", "ReloadAACOnReloadCommand"};

    /**
     * Set by protectormain.onEnable; SettingsMenu calls refresh through it, so it is null until
     * the plugin is enabled.
     */
    public static Menus instance;
    /**
     * Made once when the class loads and shared by every viewer; SettingsMenu finds its clicks by
     * identity with this object, so it must not be replaced.
     */
    public static Inventory settingsInventory = Bukkit.createInventory(null, 9, "Protector Settings");
    public static Inventory playersInventory = Bukkit.createInventory(null, 54, "OpPlayers");

    public Menus()
    {
        refresh();
        update();
    }

    public void refresh()
    {
        protectormain plugin = protectormain.getPlugin(protectormain.class);
        settingsInventory.clear();
        // Slot i shows SETTINGS[i], and SettingsMenu maps a clicked slot back by the same index.
        for (int slot = 0; slot < SETTINGS.length; slot++)
        {
            boolean on = plugin.getConfig().getBoolean(SETTINGS[slot]);
            settingsInventory.setItem(slot, item(on ? Material.LIME_DYE : Material.GRAY_DYE, (on ? ChatColor.GREEN : ChatColor.RED) + SETTINGS[slot] + ": " + (on ? "ON" : "OFF")));
        }
    }

    public void update()
    {
        new OpPlayersMenu().buildInventory(playersInventory);
    }

    /** An item of that type, shown under that name. */
    public static ItemStack item(Material type, String name)
    {
        ItemStack item = new ItemStack(type);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
}
