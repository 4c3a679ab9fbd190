// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.event;

public interface Listener
{
}
