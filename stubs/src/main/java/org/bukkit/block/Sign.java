// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.block;

/**
 * The state of a SIGN_POST or WALL_SIGN block: its four lines.
 */
public class Sign
{
	public final String[] lines;

	public Sign(String... lines)
	{
		this.lines = lines;
	}

	public String getLine(int index)
	{
		return lines[index];
	}
}
