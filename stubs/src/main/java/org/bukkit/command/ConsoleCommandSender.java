// Stand-in for the Bukkit API (not the real thing): only the members DevHider calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
