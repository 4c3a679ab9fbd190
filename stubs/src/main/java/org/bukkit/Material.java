// Stand-in for the server's Bukkit API, not a server.
package org.bukkit;

/**
 * Items by numeric id: those the plugin names and those its config.yml uses.
 */
public enum Material
{
	AIR(0), SIGN_POST(63), WALL_SIGN(68), BOW(261), ARROW(262), IRON_SWORD(267), BOWL(281), MUSHROOM_SOUP(282),
	LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
	IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	public static Material getMaterial(int id)
	{
		for (Material material : values())
		{
			if (material.id == id)
			{
				return material;
			}
		}
		return null;
	}
}
