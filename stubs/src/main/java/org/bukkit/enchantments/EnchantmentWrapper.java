// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.enchantments;

public class EnchantmentWrapper extends Enchantment
{
	public EnchantmentWrapper(int id)
	{
		super(id);
	}
}
