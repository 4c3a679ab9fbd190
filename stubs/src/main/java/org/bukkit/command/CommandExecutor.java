// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.command;

public interface CommandExecutor
{
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
