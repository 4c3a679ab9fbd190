/*
 * Applies server-wide options from the configuration, each only in the world named by
 * enabled-world: soup healing, no hunger loss, no item drops and no block damage from explosions.
 * Each handler reads its option on every event, so a config reload takes effect immediately.
 */
package com.Dalteno.list;

import com.Dalteno.mcKits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class optionHandler implements Listener 
{
	mcKits pl;

	public optionHandler(mcKits plugin) 
	{
		pl = plugin;
	}
	
	@EventHandler
	public void playerInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		if(pl.getConfig().getBoolean("options.soup-pvp"))
		{
			if(p.getWorld().getName().equalsIgnoreCase(pl.getConfig().getString("enabled-world")))
			{
				// Soup is only consumed when the player is below full health, so at full health it
				// stays in hand.
				if(p.getHealth() != p.getMaxHealth())
				{
					if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
					{
						if(p.getItemInHand().getType() == Material.MUSHROOM_SOUP)
						{
							// Heals 7 capped at the maximum: at 15 of 20 health the result is 20,
							// not 22.
							p.setHealth(p.getHealth()+7 > p.getMaxHealth() ? p.getMaxHealth() : p.getHealth()+7);
							// Turn the eaten soup into an empty bowl.
							e.getPlayer().getItemInHand().setType(Material.BOWL);
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void foodChangeEvent(FoodLevelChangeEvent e)
	{
		if(e.getEntity() instanceof Player)
		{
			Player p = (Player) e.getEntity();
			if(pl.getConfig().getBoolean("options.disable-hunger"))
			{ 
				if(p.getWorld().getName().equalsIgnoreCase(pl.getConfig().getString("enabled-world")))
				{
					e.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void noDrops(ItemSpawnEvent e)
	{
		if(pl.getConfig().getBoolean("options.cancel-drops"))
		{
			// Every item entity that spawns in that world is removed, whatever caused it.
			if(e.getEntity().getWorld().getName().equalsIgnoreCase(pl.getConfig().getString("enabled-world")))
			e.getEntity().remove();
		}
	}
	
	@EventHandler
	public void entityExplode(EntityExplodeEvent e)
	{
		if(pl.getConfig().getBoolean("options.cancel-explosion-damage"))
		{
			if(e.getLocation().getWorld().getName().equalsIgnoreCase(pl.getConfig().getString("enabled-world")))
			{
				// Emptying the block list keeps blocks intact; the explosion itself still happens.
				e.blockList().clear();
			}
		}
	}
}
