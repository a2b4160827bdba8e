// Stand-in for the Bukkit API's ChatColor, not the real thing: the colours the plug-in names.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor
{
	/**
	 * Only nine colours here; Bukkit's ChatColor has more.
	 */
	DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "" + COLOR_CHAR + code;
	}

	/** Turns each altColorChar that comes before a colour or format code into the colour character. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-FK-ORa-fk-or])", String.valueOf(COLOR_CHAR));
	}

	public static String stripColor(String input)
	{
		return input.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-OR]", "");
	}
}
