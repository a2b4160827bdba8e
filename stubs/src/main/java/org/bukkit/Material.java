// Stand-in for the Bukkit API's Material, not the real thing: the item types the menus show.
package org.bukkit;

public enum Material
{
	/**
	 * Bukkit has far more.
	 */
	GRAY_DYE, LIME_DYE, PLAYER_HEAD
}
