/*
 * Listens for sign edits and right-clicks: a sign whose first line is "[mckits]" and whose second
 * line matches an entry in the config's "kit-list" is relabelled "[Select]", and right-clicking
 * such a sign makes the player run that kit name as a command.
 */
package com.Dalteno.signs;

import com.Dalteno.mcKits;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class doSigns implements Listener {

	mcKits pl;

	public doSigns(mcKits plugin) {
		pl = plugin;
	}

	@EventHandler
	public void signChange(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase("[mckits]")) {
			for (String kitName : pl.getConfig().getStringList("kit-list")) {
				if (e.getLine(1).equalsIgnoreCase(kitName)) {
					e.setLine(0, ChatColor.DARK_RED + "[Select]");
					return;
				}
			}
		}
	}

	@EventHandler
	public void blockInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The && order ensures getClickedBlock is only read for block right-clicks.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && (e.getClickedBlock().getType() == Material.SIGN_POST || e.getClickedBlock().getType() == Material.WALL_SIGN)) {
			Sign s = (Sign) e.getClickedBlock().getState();
			// The colour code is part of the compared text.
			if (s.getLine(0).equalsIgnoreCase(ChatColor.DARK_RED + "[Select]")) {
				for (String kitName : pl.getConfig().getStringList("kit-list")) {
					// Sent once per list entry checked before a match.
					p.sendMessage("checking");
					if (s.getLine(1).equalsIgnoreCase(kitName)) {
						p.sendMessage("found");
						// The kit name itself is typed as the player's command, so kitHandler's
						// world, permission and once-per-life checks apply.
						p.chat("/"+kitName);
						return;
					}
				}
			}

		}
	}
}
