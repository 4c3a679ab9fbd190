// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class EntityExplodeEvent
{
	private final Location location;
	private final List<Block> blocks;

	/**
	 * Unlike Bukkit's event, there is no exploding entity or yield.
	 */
	public EntityExplodeEvent(Location location, List<Block> blocks)
	{
		this.location = location;
		this.blocks = blocks;
	}

	public Location getLocation()
	{
		return location;
	}

	public List<Block> blockList()
	{
		return blocks;
	}
}
