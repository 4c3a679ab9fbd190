// Stand-in for the server's Bukkit API, not a server.
package org.bukkit.command;

public class Command
{
}
