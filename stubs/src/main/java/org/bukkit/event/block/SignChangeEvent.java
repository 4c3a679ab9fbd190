// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.event.block;

import org.bukkit.block.Sign;

/**
 * A player wrote the sign's lines; what handlers set here is what the sign keeps.
 */
public class SignChangeEvent
{
	private final String[] lines;

	public SignChangeEvent(Sign sign)
	{
		lines = sign.lines;
	}

	public String getLine(int index)
	{
		return lines[index];
	}

	public void setLine(int index, String line)
	{
		lines[index] = line;
	}
}
