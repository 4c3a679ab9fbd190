// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A typed command line, "/" included, before it is dispatched.
 */
public class PlayerCommandPreprocessEvent
{
	public boolean cancelled;
	private final Player player;
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message)
	{
		this.player = player;
		this.message = message;
	}

	public Player getPlayer()
	{
		return player;
	}

	public String getMessage()
	{
		return message;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
