// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * An entity stands in its world from creation until remove().
 */
public class Entity
{
	private final Location location;

	public Entity(Location location)
	{
		this.location = location;
		getWorld().entities.add(this);
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	public Location getLocation()
	{
		return location;
	}

	public void remove()
	{
		getWorld().entities.remove(this);
	}

	public List<Entity> getNearbyEntities(double x, double y, double z)
	{
		List<Entity> nearby = new ArrayList<>();
		for (Entity other : getWorld().entities)
		{
			Location at = other.location;
			if (other != this && Math.abs(at.x - location.x) <= x && Math.abs(at.y - location.y) <= y && Math.abs(at.z - location.z) <= z)
			{
				nearby.add(other);
			}
		}
		return nearby;
	}
}
