/*
 * Turns a chat command whose name matches a configured kit into a kit grant, then equips the
 * player from that kit's configuration section. playerPerform checks the world, the
 * one-kit-per-life rule kept in the plugin's player-to-kit map, and the mckits.<kit> permission
 * before calling giveKit. giveKit records the kit, wipes the inventory, armour and potion effects,
 * then builds items, potion effects, armour and the kit effect from space-separated number
 * strings. The effect step adds the player's name to the plugin's effect lists, which kitEffects
 * reads and the plugin's death listener clears.
 */
package com.Dalteno.list;

import com.Dalteno.mcKits;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class kitHandler implements Listener
{
	mcKits pl;

	public kitHandler(mcKits plugin)
	{
		pl = plugin;
	}
	
	@EventHandler
	public void playerPerform(PlayerCommandPreprocessEvent e)
	{
		Player p = e.getPlayer();
		// Takes the first word, drops the slash and lowercases it, so "/Archer now" gives
		// "archer".
		String commandLabel = e.getMessage().split(" ")[0].replace("/", "").toLowerCase();
		// Kit names come from the list filled in onEnable, and matching ignores case.
		for(String kitName : pl.kits)
		{
			if(commandLabel.equalsIgnoreCase(kitName))
			{
				// Enabled world test.
				if(p.getWorld().getName().equalsIgnoreCase(pl.getConfig().getString("enabled-world")))
				{
					// Map of players to the kit they used.
					if(!pl.kit.containsKey(p.getName()))
					{
						// Permission definement.
						if(p.hasPermission("mckits."+commandLabel))
						{
							// Actually giving the kit.
							e.setCancelled(true);
							giveKit(p, commandLabel);
						}
						else
						{
							p.sendMessage(ChatColor.RED+"No permission for this kit.");
							e.setCancelled(true);
						}
						// Stops scanning further kit names once this one has been handled.
						break;
					}
					else
					{
						p.sendMessage(ChatColor.RED+"You've already used a kit this life.");
						e.setCancelled(true);
					}
				}
				else
				{
					// Cancelling here, as in the other branches, keeps the server from also
					// handling the kit name as an ordinary command.
					e.setCancelled(true);
					p.sendMessage(ChatColor.RED+"Invalid world.");
					break;
				}
			}
		}
	}

	public void giveKit(Player p, String kit)
	{	
		try
		{
			// The kit is recorded before anything can fail, so even if building it throws below,
			// the player counts as having used a kit until death clears the map.
			pl.kit.put(p.getName(), kit);
			PlayerInventory pi = p.getInventory();
			// reset
			pi.clear();
			pi.setArmorContents(null);
			// Sending message.
			p.sendMessage(pl.getConfig().getString("options.kit-message").replace("&", "§").replace("#KITNAME#", kit));
			// Clears every active potion effect so the kit's own effects start fresh.
			for (PotionEffect pot : p.getActivePotionEffects()) 
			{
			    p.removePotionEffect(pot.getType());
			}
			// Doing items.
			for(String itemslist : pl.getConfig().getStringList("kits."+kit+".items"))
			{
				// Entries read "id amount" or "id amount enchantId level" with numeric ids; any
				// other count of fields gives one item of the first id, so "276 1 16" yields a
				// single unenchanted item.
				String[] items = itemslist.split(" ");
				if(items.length == 2)
				{	
					ItemStack item = new ItemStack(Material.getMaterial(Integer.parseInt(items[0])), Integer.parseInt(items[1]));
					pi.addItem(item);
				}
				else if(items.length == 4)
				{
					ItemStack item = new ItemStack(Material.getMaterial(Integer.parseInt(items[0])), Integer.parseInt(items[1]));
					Enchantment enchant = new EnchantmentWrapper(Integer.parseInt(items[2]));
					Integer power = Integer.parseInt(items[3]);
					// Unsafe enchanting allows levels and item types outside the normal limits.
					item.addUnsafeEnchantment(enchant, power);
					pi.addItem(item);
				}
				else
				{
					ItemStack item = new ItemStack(Material.getMaterial(Integer.parseInt(items[0])),1);
					pi.addItem(item);
				}
			}
			// Each entry is "id length power", length in seconds.
			for(String potioni : pl.getConfig().getStringList("kits."+kit+".potion-effects"))
			{
				String[] potions = potioni.split(" ");
				Integer potion = Integer.parseInt(potions[0]);
				Integer length = Integer.parseInt(potions[1]);
				Integer power = Integer.parseInt(potions[2]);
				
				// For "1 30 2" this gives the effect with id 1 for 600 ticks at amplifier 1.
				p.addPotionEffect(new PotionEffect(PotionEffectType.getById(potion),length*20, power-1));
			}
			// armour doing.	
			
			// helmet.
			String helms = pl.getConfig().getString("kits."+kit+".armour.helmet");
			// Armour slots share one format, "id [amount [enchantId level]]"; a missing key skips
			// the slot, and with three fields the amount is used but no enchantment is applied.
			if(helms != null)
			{
				String[] helmss = helms.split(" ");
				
				Integer helm = Integer.parseInt(helmss[0]);
				Integer helmamount = helmss.length > 1 ? Integer.parseInt(helmss[1]) : 1;
				ItemStack helmet = new ItemStack(Material.getMaterial(helm), helmamount);
				if(helmss.length == 4)
				{
					Enchantment enchant = new EnchantmentWrapper(Integer.parseInt(helmss[2]));
					Integer power = Integer.parseInt(helmss[3]);
					helmet.addUnsafeEnchantment(enchant, power);
				}
				p.getInventory().setHelmet(helmet);
			}
			
			// Chests.
			String chests = pl.getConfig().getString("kits."+kit+".armour.chestplate");
			if(chests != null)
			{
				String[] chestss = chests.split(" ");
				
				Integer chest = Integer.parseInt(chestss[0]);
				Integer chestamount = chestss.length > 1 ? Integer.parseInt(chestss[1]) : 1;
				ItemStack chestplate = new ItemStack(Material.getMaterial(chest), chestamount);
				if(chestss.length == 4)
				{
					Enchantment enchant = new EnchantmentWrapper(Integer.parseInt(chestss[2]));
					Integer power = Integer.parseInt(chestss[3]);
					chestplate.addUnsafeEnchantment(enchant, power);
				}
				p.getInventory().setChestplate(chestplate);
			}
			
			// Legs.
			String leggss = pl.getConfig().getString("kits."+kit+".armour.leggings");
			if(leggss != null)
			{
				String[] leggsss = leggss.split(" ");
				
				Integer leggs = Integer.parseInt(leggsss[0]);
				Integer leggsamount = leggsss.length > 1 ? Integer.parseInt(leggsss[1]) : 1;
				ItemStack leggsplate = new ItemStack(Material.getMaterial(leggs), leggsamount);
				if(leggsss.length == 4)
				{
					Enchantment enchant = new EnchantmentWrapper(Integer.parseInt(leggsss[2]));
					Integer power = Integer.parseInt(leggsss[3]);
					leggsplate.addUnsafeEnchantment(enchant, power);
				}
				p.getInventory().setLeggings(leggsplate);
			}
			
			// Boots.
			String bootss = pl.getConfig().getString("kits."+kit+".armour.boots");
			if(bootss != null)
			{
				String[] bootsss = bootss.split(" ");
				
				Integer boots = Integer.parseInt(bootsss[0]);
				Integer bootsamount = bootsss.length > 1 ? Integer.parseInt(bootsss[1]) : 1;
				ItemStack bootsplate = new ItemStack(Material.getMaterial(boots), bootsamount);
				if(bootsss.length == 4)
				{
					Enchantment enchant = new EnchantmentWrapper(Integer.parseInt(bootsss[2]));
					Integer power = Integer.parseInt(bootsss[3]);
					bootsplate.addUnsafeEnchantment(enchant, power);
				}
				p.getInventory().setBoots(bootsplate);
			}
			// Kit effects.
			if("death_explode".equalsIgnoreCase(pl.getConfig().getString("kits."+kit+".kit-effect.effect")))
			{
				pl.death_explode.add(p.getName());
			}
			if("poison_hit".equalsIgnoreCase(pl.getConfig().getString("kits."+kit+".kit-effect.effect")))
			{
				pl.poison_hit.add(p.getName());
			}
			if("wither_hit".equalsIgnoreCase(pl.getConfig().getString("kits."+kit+".kit-effect.effect")))
			{
				pl.wither_hit.add(p.getName());
			}
			if("slow_hit".equalsIgnoreCase(pl.getConfig().getString("kits."+kit+".kit-effect.effect")))
			{
				pl.slow_hit.add(p.getName());
			}
			if("stomper".equalsIgnoreCase(pl.getConfig().getString("kits."+kit+".kit-effect.effect")))
			{
				pl.stomper.add(p.getName());
			}
		}
		
		catch (Exception ex)
		{
			// Any exception, such as a non-numeric or missing field, ends the grant where it
			// happened, leaving whatever was given so far.
			p.sendMessage(ChatColor.RED+"Error. Could not give you this kit.");
			ex.printStackTrace();
		}
	}
}
