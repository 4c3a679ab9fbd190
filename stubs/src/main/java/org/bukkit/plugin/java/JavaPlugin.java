// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The server sets its server and data folder, then calls onEnable().
 */
public class JavaPlugin
{
	public Server server;
	public File dataFolder;
	private FileConfiguration config;

	public void onEnable()
	{
	}

	public Server getServer()
	{
		return server;
	}

	public PluginCommand getCommand(String name)
	{
		// Exact name only; Bukkit lowercases it and drops other plugins' commands.
		return server.commands.get(name);
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			reloadConfig();
		}
		return config;
	}

	/**
	 * Reads <data folder>/config.yml, with the plugin's own config.yml as defaults.
	 */
	public void reloadConfig()
	{
		config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}
}
