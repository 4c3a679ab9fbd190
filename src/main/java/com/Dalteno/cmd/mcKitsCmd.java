/*
 * Handles the /mckits and /kits commands for both players and the console, reading kit names from
 * the kit-list entry of the plugin's configuration. Players need the mckits.* permission or
 * operator status for /mckits, while the console skips that check, and /kits has no check for
 * either. Branches are chosen by the label used, so one executor class serves both registered
 * commands.
 */
package com.Dalteno.cmd;

import com.Dalteno.mcKits;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class mcKitsCmd implements CommandExecutor
{
	/**
	 * Plugin instance whose configuration supplies the kit list and is re-read by the reload
	 * subcommand.
	 */
	mcKits pl;

	public mcKitsCmd(mcKits plugin) 
	{
		pl = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(sender instanceof Player)
		{
			Player p = (Player) sender;
			if(label.equalsIgnoreCase("mckits"))
			{
				if(p.hasPermission("mckits.*") || p.isOp())
				{
					// With no arguments, prints help plus one line per configured kit name, since
					// each kit is invoked as its own command.
					if(args.length == 0)
					{
						p.sendMessage(ChatColor.GRAY+"mcKitsV2");
						p.sendMessage(ChatColor.GRAY+"/mckits reload - Reloads configuration in game.");
						p.sendMessage(ChatColor.GRAY+"/kits - shows kits for mcKits.");
						for(String kitName : pl.getConfig().getStringList("kit-list"))
						{
							p.sendMessage(ChatColor.GRAY+"/"+kitName+" - kit created in configuration file.");
						}
					}
					else if(args.length == 1)
					{
						if(args[0].equalsIgnoreCase("reload"))
						{
							// Re-reads the configuration from disk; the help text and /kits
							// listing pick up kit-list changes at once, but the kit names matched
							// by kitHandler come from the list filled once in onEnable.
							pl.reloadConfig();
							p.sendMessage(ChatColor.GRAY+"Configuration file successfully reloaded!");
						}
						else
						{
							p.sendMessage(ChatColor.RED+"Invalid command usage.");
						}
					}
					else
					{
						p.sendMessage(ChatColor.RED+"Invalid command usage.");
					}
				}
				else
				{
					p.sendMessage(ChatColor.RED+"No permission for this command. (mckits.*)");
				}
			}
			
			if(label.equalsIgnoreCase("kits"))
			{
				p.sendMessage(ChatColor.GREEN+"Kits:");
				// The list's toString gives for example "[archer, tank]"; stripping the brackets
				// prints "archer, tank".
				p.sendMessage(ChatColor.GRAY
						+pl.getConfig().getStringList("kit-list").toString().replace("[", "").replace("]", "")
						);
			}
		}
		else
		{
			if(label.equalsIgnoreCase("mckits"))
			{
				if(args.length == 0)
				{
					sender.sendMessage(ChatColor.GRAY+"mcKitsV2");
					sender.sendMessage(ChatColor.GRAY+"/mckits reload - Reloads configuration in game.");
					sender.sendMessage(ChatColor.GRAY+"/kits - shows kits for mcKits.");
					for(String kitName : pl.getConfig().getStringList("kit-list"))
					{
						sender.sendMessage(ChatColor.GRAY+"/"+kitName+" - kit created in configuration file.");
					}
				}
				else if(args.length == 1)
				{
					if(args[0].equalsIgnoreCase("reload"))
					{
						pl.reloadConfig();
						sender.sendMessage(ChatColor.GRAY+"Configuration file successfully reloaded!");
					}
					else
					{
						sender.sendMessage(ChatColor.RED+"Invalid command usage.");
					}
				}
				else
				{
					sender.sendMessage(ChatColor.RED+"Invalid command usage.");
				}
			}
			if(label.equalsIgnoreCase("kits"))
			{
				sender.sendMessage(ChatColor.GREEN+"Kits:");
				sender.sendMessage(ChatColor.GRAY
						+pl.getConfig().getStringList("kit-list").toString().replace("[", "").replace("]", "")
						);
			}
		}
		return false;
	}
}
