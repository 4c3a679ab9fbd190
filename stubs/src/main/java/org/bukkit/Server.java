// Stand-in for the server's Bukkit API, not a server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The host's part: loads the plugin that plugin.yml names, dispatches commands and calls events.
 */
public class Server
{
	/** By name: the commands plugin.yml declares. */
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final File folder;

	/**
	 * @param folder the server's folder; the plugin's data folder is plugins/<name>/ in it.
	 */
	public Server(File folder)
	{
		this.folder = folder;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws ReflectiveOperationException
	{
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		// Only main, name and command usages are read; unlike Bukkit, aliases and permissions in
		// plugin.yml do nothing.
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet())
		{
			commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Runs a command line (no "/") for the sender; when the executor returns false, sends the usage.
	 */
	public void dispatch(CommandSender sender, String line)
	{
		String[] words = line.split(" ");
		String label = words[0].toLowerCase();
		PluginCommand command = commands.get(label);
		if (command == null)
		{
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
		else if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length)))
		{
			sender.sendMessage(command.usage.replace("<command>", label));
		}
	}

	/**
	 * The start: world "world", op player Steve in it. A line starting with "/" is what Steve types,
	 * any other a console command.
	 */
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."));
		server.load();
		Player steve = new Player(server, "Steve", new Location(new World("world"), 0, 64, 0));
		steve.op = true;
		CommandSender console = message -> System.out.println("Console: " + message);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; )
		{
			if (line.startsWith("/"))
			{
				steve.chat(line);
			}
			else
			{
				server.dispatch(console, line);
			}
		}
	}
}
