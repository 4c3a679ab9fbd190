// Stand-in for the server's Bukkit API, not a server.
package org.bukkit;

public enum ChatColor
{
	GRAY('7'), RED('c'), GREEN('a'), DARK_RED('4');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
