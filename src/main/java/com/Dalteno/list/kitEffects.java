/*
 * Applies the abilities that kitHandler grants by adding player names to the plugin's effect
 * lists: an explosion on death, potion effects on hit targets, and a landing blow for stompers.
 * Duration and strength of hit effects come from the attacker's recorded kit in the configuration.
 */
package com.Dalteno.list;

import com.Dalteno.mcKits;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class kitEffects implements Listener 
{
	mcKits pl;

	public kitEffects(mcKits plugin) 
	{
		pl = plugin;
	}

	@EventHandler
	public void playerDeath(PlayerDeathEvent e)
	{
		Player p = e.getEntity();
		// Explosion of power 2 at the death spot for players whose kit effect is death_explode.
		if(pl.death_explode.contains(p.getName()))
		{
			p.getWorld().createExplosion(p.getLocation(), 2.0F);
		}
	}
	
	@EventHandler
	public void playerHit(EntityDamageEvent e)
	{
		if(e.getEntity() instanceof Player)
		{
			Player p = (Player) e.getEntity();
			// Only player-on-player hits count; the attacker's kit is looked up through the
			// plugin's player-to-kit map.
			if(e instanceof EntityDamageByEntityEvent && ((EntityDamageByEntityEvent) e).getDamager() instanceof Player)
			{
				Player d = (Player) ((EntityDamageByEntityEvent) e).getDamager();
				if(pl.poison_hit.contains(d.getName()))
				{
					// Seconds become ticks and the configured power is one-based: length 5 and
					// power 2 give 100 ticks at amplifier 1.
					p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, (pl.getConfig().getInt("kits."+pl.kit.get(d.getName())+".kit-effect.length")*20), pl.getConfig().getInt("kits."+pl.kit.get(d.getName())+".kit-effect.power")-1));
				}
				if(pl.wither_hit.contains(d.getName()))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, (pl.getConfig().getInt("kits."+pl.kit.get(d.getName())+".kit-effect.length")*20), pl.getConfig().getInt("kits."+pl.kit.get(d.getName())+".kit-effect.power")-1));
				}
				if(pl.slow_hit.contains(d.getName()))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, (pl.getConfig().getInt("kits."+pl.kit.get(d.getName())+".kit-effect.length")*20), pl.getConfig().getInt("kits."+pl.kit.get(d.getName())+".kit-effect.power")-1));
				}
			}
			if(e.getCause() == EntityDamageEvent.DamageCause.FALL)
			{
				if(pl.stomper.contains(p.getName()))
				{
					// Falls of 3 blocks or less deal normal damage with no stomp.
					if(p.getFallDistance() > 3)
					{
						// The cast binds before the division, so a 13.5-block fall gives the
						// stomper 13 / 6 = 2 damage, while each nearby player takes 13 with the
						// stomper as the source.
						e.setDamage((int)p.getFallDistance()/6);
						// Players within 5 blocks in each direction take the fall damage.
						List<Entity> nearby = p.getNearbyEntities(5,5,5);
						for(Entity entity : nearby)
						{
							if(entity instanceof Player)
							{
								((Player) entity).damage((int)p.getFallDistance(),p);
							}
						}
					}
				}
			}
		}
	}
}
