// Stand-in for the Bukkit API (not the real thing): only the members DevHider calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);
}
