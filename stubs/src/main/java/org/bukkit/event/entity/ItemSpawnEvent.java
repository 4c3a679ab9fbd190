// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ItemSpawnEvent
{
	private final Entity item;

	public ItemSpawnEvent(Entity item)
	{
		this.item = item;
	}

	public Entity getEntity()
	{
		return item;
	}
}
