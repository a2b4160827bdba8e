/*
 * Clears an inventory and fills it with one player head per OpPlayers entry, each named in yellow,
 * in list order from slot 0.
 */
package gui;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

import command.Menus;
import protectorclass.protectormain;

/**
 * Fills the OpPlayers menu with one head per name in OpPlayers.
 */
public final class OpPlayersMenu
{
    public void buildInventory(Inventory inventory)
    {
        List<String> opPlayers = protectormain.getPlugin(protectormain.class).getConfig().getStringList("OpPlayers");
        inventory.clear();
        // Entries past the last slot are dropped, so a 54-slot inventory shows only the first 54
        // names.
        for (int slot = 0; slot < opPlayers.size() && slot < inventory.getSize(); slot++)
        {
            inventory.setItem(slot, Menus.item(Material.PLAYER_HEAD, ChatColor.YELLOW + opPlayers.get(slot)));
        }
    }
}
