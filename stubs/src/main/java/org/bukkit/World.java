// Stand-in for the server's Bukkit API, not a server.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;

/**
 * A world holds its entities and keeps each explosion (where, how strong); nothing is rendered.
 */
public class World
{
	public final List<Entity> entities = new ArrayList<>();
	public final Map<Location, Float> explosions = new LinkedHashMap<>();
	private final String name;

	public World(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Only recorded; unlike Bukkit, nothing breaks.
	 */
	public void createExplosion(Location location, float power)
	{
		explosions.put(location, power);
	}
}
