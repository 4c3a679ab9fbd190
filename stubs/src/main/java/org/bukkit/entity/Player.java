// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A player: prints and keeps the messages it gets; the host sets op, permissions, health, fall
 * distance and the item in hand.
 */
public class Player extends Entity implements CommandSender
{
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public boolean op;
	public double health = 20;
	public float fallDistance;
	public ItemStack hand = new ItemStack(Material.AIR, 0);
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public Player(Server server, String name, Location location)
	{
		super(location);
		this.server = server;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public void sendMessage(String message)
	{
		System.out.println(name + ": " + message);
		messages.add(message);
	}

	public boolean hasPermission(String node)
	{
		return op || permissions.contains(node);
	}

	public boolean isOp()
	{
		return op;
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public Collection<PotionEffect> getActivePotionEffects()
	{
		return new ArrayList<>(effects.values());
	}

	public void addPotionEffect(PotionEffect effect)
	{
		effects.put(effect.getType(), effect);
	}

	public void removePotionEffect(PotionEffectType type)
	{
		effects.remove(type);
	}

	public double getHealth()
	{
		return health;
	}

	public double getMaxHealth()
	{
		return 20;
	}

	/**
	 * No range check, unlike Bukkit, which throws outside 0 to the maximum.
	 */
	public void setHealth(double health)
	{
		this.health = health;
	}

	public ItemStack getItemInHand()
	{
		return hand;
	}

	public float getFallDistance()
	{
		return fallDistance;
	}

	/**
	 * Unlike Bukkit: no armour, no damage event, no death, and health may drop below 0.
	 */
	public void damage(double amount, Entity source)
	{
		health -= amount;
	}

	/**
	 * Runs a registered command, as a server does: no PlayerCommandPreprocessEvent.
	 */
	public void performCommand(String command)
	{
		server.dispatch(this, command);
	}

	/**
	 * A typed line starting with "/": dispatched unless a handler cancels its preprocess event.
	 */
	public void chat(String line)
	{
		if (!server.getPluginManager().callEvent(new PlayerCommandPreprocessEvent(this, line)).cancelled)
		{
			server.dispatch(this, line.substring(1));
		}
	}
}
