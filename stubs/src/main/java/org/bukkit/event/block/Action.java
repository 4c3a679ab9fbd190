// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.event.block;

public enum Action
{
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
}
