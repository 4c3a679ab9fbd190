// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack
{
	public final int amount;
	/** Enchantment id to level. */
	public final Map<Integer, Integer> enchantments = new HashMap<>();
	private Material type;

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public Material getType()
	{
		return type;
	}

	public void setType(Material type)
	{
		this.type = type;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level)
	{
		enchantments.put(enchantment.id, level);
	}
}
