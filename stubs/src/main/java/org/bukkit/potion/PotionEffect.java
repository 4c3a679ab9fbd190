// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.potion;

public class PotionEffect
{
	/** In ticks, 20 a second. */
	public final int duration;
	public final int amplifier;
	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type, int duration, int amplifier)
	{
		// Null type accepted, unlike Bukkit.
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType()
	{
		return type;
	}
}
