/*
 * Handles clicks in the shared settings inventory. Every click there is cancelled. A click on one
 * of the first six slots reads that slot's setting from the config and calls the matching
 * ServerManager enable or disable method to flip it. The menu is then redrawn through
 * Menus.instance. open only shows a given inventory to a player.
 */
package menu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

import command.Menus;
import protectorclass.protectormain;
import remote.ServerManager;

/**
 * Opens the settings menu, and toggles the setting whose item is clicked there through
 * ServerManager. Clicks in that menu are cancelled, so its items stay.
 */
public final class SettingsMenu implements Listener
{
    private final ServerManager serverManager = new ServerManager();

    public void open(Inventory inventory, Player p)
    {
        p.openInventory(inventory);
    }

    @EventHandler
    private void onInventoryClick(InventoryClickEvent e)
    {
        // Compared by reference, so only the one shared Menus.settingsInventory counts and clicks
        // in any other inventory pass untouched.
        if (e.getInventory() != Menus.settingsInventory) return;
        e.setCancelled(true);
        int slot = e.getRawSlot();
        // Raw slots outside 0..5, such as the empty slots 6 to 8, change nothing but stay
        // cancelled.
        if (slot < 0 || slot >= Menus.SETTINGS.length) return;
        boolean on = protectormain.getPlugin(protectormain.class).getConfig().getBoolean(Menus.SETTINGS[slot]);
        switch (slot)
        {
            case 0: if (on) serverManager.disableOpPlayersSecure(); else serverManager.enableOpPlayersSecure(); break;
            case 1: if (on) serverManager.disableIpAccountProtection(); else serverManager.enableIpAccountProtection(); break;
            case 2: if (on) serverManager.disableAntiPlayerVaultsDupe(); else serverManager.enableAntiPlayerVaultsDupe(); break;
            case 3: if (on) serverManager.disableCommandsProtection(); else serverManager.enableCommandsProtection(); break;
            case 4: if (on) serverManager.disableAdminCodesProtection(); else serverManager.enableAdminCodesProtection(); break;
            // After the range check, only slot 5, ReloadAACOnReloadCommand, can reach default.
            default: if (on) serverManager.disableReloadAACOnReloadCommand(); else serverManager.enableReloadAACOnReloadCommand(); break;
        }
        // Menus.instance is set in protectormain's onEnable, and refresh redraws every item from
        // the config just written.
        Menus.instance.refresh();
    }
}
