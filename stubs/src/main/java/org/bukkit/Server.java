// Stand-in for the Bukkit API (not the real thing): only the members DevHider and the stand-in server use.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();
}
