/*
 * Plugin entry point that writes the default configuration, wires the commands and listeners, and
 * holds the per-life state they share: the player-to-kit map, the kit names and one list of player
 * names per kit effect. kitHandler fills this state, kitEffects reads it, and a death listener
 * here empties it so a player may pick a kit again after respawning.
 */
package com.Dalteno;

import com.Dalteno.cmd.mcKitsCmd;
import com.Dalteno.list.kitEffects;
import com.Dalteno.list.kitHandler;
import com.Dalteno.list.optionHandler;
import com.Dalteno.signs.doSigns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class mcKits extends JavaPlugin
{
	// String = Player, String = Kit.
	public HashMap<String, String> kit = new HashMap<String, String>();
	/**
	 * Kit names copied from kit-list once in onEnable; kitHandler matches commands against these.
	 */
	public List<String> kits = new ArrayList<String>();
	
	public List<String> death_explode = new ArrayList<String>();
	public List<String> poison_hit = new ArrayList<String>();
	public List<String> wither_hit = new ArrayList<String>();
	public List<String> slow_hit = new ArrayList<String>();
	public List<String> stomper = new ArrayList<String>();
	
	public void onEnable()
	{
		// Generates the config.yml stuff.
		getConfig().options().copyDefaults(true);
		// Saving after copyDefaults writes any missing default entries into config.yml on disk.
		saveConfig();
		// Commands and listeners.
		getCommand("mckits").setExecutor(new mcKitsCmd(this));
		getCommand("kits").setExecutor(new mcKitsCmd(this));
		getServer().getPluginManager().registerEvents(new doSigns(this), this);
		getServer().getPluginManager().registerEvents(new kitEffects(this), this);
		getServer().getPluginManager().registerEvents(new optionHandler(this), this);
		getServer().getPluginManager().registerEvents(new kitHandler(this), this);
		getServer().getPluginManager().registerEvents(new Listener()
		{
			// Remove players from the lists
			@EventHandler
			public void playerDeath(PlayerDeathEvent e)
			{
				// Each name is removed once per list, matching the single add made per kit grant.
				kit.remove(e.getEntity().getName());
				death_explode.remove(e.getEntity().getName());
				poison_hit.remove(e.getEntity().getName());
				wither_hit.remove(e.getEntity().getName());
				slow_hit.remove(e.getEntity().getName());
				stomper.remove(e.getEntity().getName());
			}
		}, this);
		
		// scanning for kits.
		for(String kitName : getConfig().getStringList("kit-list"))
		{
			kits.add(kitName);
		}
	}
}
