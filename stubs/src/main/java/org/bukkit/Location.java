// Stand-in for the server's Bukkit API, not a server.
package org.bukkit;

/**
 * No equals or hashCode, unlike Bukkit: locations compare by identity.
 */
public class Location
{
	public final double x, y, z;
	private final World world;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}
}
