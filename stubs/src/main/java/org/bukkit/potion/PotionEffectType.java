// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.potion;

/**
 * Effects by numeric id: those the plugin names and those its config.yml uses.
 */
public enum PotionEffectType
{
	SPEED(1), SLOW(2), POISON(19), WITHER(20);

	private final int id;

	PotionEffectType(int id)
	{
		this.id = id;
	}

	public static PotionEffectType getById(int id)
	{
		for (PotionEffectType type : values())
		{
			if (type.id == id)
			{
				return type;
			}
		}
		return null;
	}
}
