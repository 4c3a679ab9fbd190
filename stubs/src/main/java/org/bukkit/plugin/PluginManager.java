// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}

	/**
	 * Calls, in registration order, each @EventHandler whose parameter the event is an instance of.
	 */
	public <T> T callEvent(T event)
	{
		for (Listener listener : listeners)
		{
			for (Method handler : listener.getClass().getDeclaredMethods())
			{
				// Unlike Bukkit, ignores EventPriority and ignoreCancelled on handlers.
				if (handler.isAnnotationPresent(EventHandler.class) && handler.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						handler.setAccessible(true);
						handler.invoke(listener, event);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		}
		return event;
	}
}
