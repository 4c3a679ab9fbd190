// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.enchantments;

public class Enchantment
{
	public final int id;

	protected Enchantment(int id)
	{
		this.id = id;
	}
}
