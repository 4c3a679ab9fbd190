// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.command;

/**
 * A command that plugin.yml declares, with its usage line.
 */
public class PluginCommand extends Command
{
	public final String usage;
	public CommandExecutor executor;

	public PluginCommand(String usage)
	{
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}
}
