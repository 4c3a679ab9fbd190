// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory
{
	public final List<ItemStack> items = new ArrayList<>();
	public ItemStack helmet, chestplate, leggings, boots;

	public void clear()
	{
		items.clear();
	}

	/**
	 * Boots, leggings, chestplate, helmet; null empties all four.
	 */
	public void setArmorContents(ItemStack[] armour)
	{
		ItemStack[] pieces = armour == null ? new ItemStack[4] : armour;
		boots = pieces[0];
		leggings = pieces[1];
		chestplate = pieces[2];
		helmet = pieces[3];
	}

	/**
	 * Appends stacks as they are and returns nothing; Bukkit merges matching stacks and returns
	 * leftovers.
	 */
	public void addItem(ItemStack... stacks)
	{
		items.addAll(Arrays.asList(stacks));
	}

	public void setHelmet(ItemStack helmet)
	{
		this.helmet = helmet;
	}

	public void setChestplate(ItemStack chestplate)
	{
		this.chestplate = chestplate;
	}

	public void setLeggings(ItemStack leggings)
	{
		this.leggings = leggings;
	}

	public void setBoots(ItemStack boots)
	{
		this.boots = boots;
	}
}
