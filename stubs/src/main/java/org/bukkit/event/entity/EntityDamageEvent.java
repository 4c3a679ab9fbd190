// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent
{
	public enum DamageCause
	{
		/**
		 * Only two causes exist here; Bukkit's DamageCause has many more.
		 */
		FALL, ENTITY_ATTACK
	}

	public double damage;
	private final Entity entity;
	private final DamageCause cause;

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage)
	{
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity()
	{
		return entity;
	}

	public DamageCause getCause()
	{
		return cause;
	}

	public void setDamage(double damage)
	{
		this.damage = damage;
	}
}
