// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * YAML values read by dotted path; a key the file lacks falls back to the defaults.
 */
public class FileConfiguration
{
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(File file, InputStream defaults)
	{
		Map<String, Object> values = null;
		try (InputStream in = new FileInputStream(file))
		{
			values = new Yaml().load(in);
		}
		catch (IOException ex)
		{
			// No file yet: only the defaults.
		}
		this.values = values == null ? new LinkedHashMap<>() : values;
		this.defaults = new Yaml().load(defaults);
	}

	/**
	 * Returns the configuration itself here, whereas Bukkit returns a separate
	 * FileConfigurationOptions object.
	 */
	public FileConfiguration options()
	{
		return this;
	}

	/**
	 * Copies each default the values lack into them, so save() writes it out.
	 */
	public void copyDefaults(boolean copy)
	{
		if (copy)
		{
			copy(defaults, values);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to)
	{
		for (Map.Entry<String, Object> entry : from.entrySet())
		{
			Object have = to.putIfAbsent(entry.getKey(), entry.getValue());
			if (have instanceof Map && entry.getValue() instanceof Map)
			{
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) have);
			}
		}
	}

	public void save(File file) throws IOException
	{
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(values, out);
		}
	}

	private Object get(String path)
	{
		Object value = walk(values, path);
		return value != null ? value : walk(defaults, path);
	}

	private static Object walk(Object node, String path)
	{
		for (String key : path.split("\\."))
		{
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List)
		{
			for (Object item : (List<?>) value)
			{
				// Every item is turned into a string here, whereas Bukkit's getStringList keeps
				// only strings and primitive wrappers.
				list.add(item.toString());
			}
		}
		return list;
	}
}
