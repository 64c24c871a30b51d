// Stand-in for the Bukkit API (not the real thing): only the members DevHider calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
