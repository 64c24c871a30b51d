// Stand-in for the Bukkit API (not the real thing): only the members DevHider and the stand-in server use.
package org.bukkit.event.server;

import org.bukkit.command.CommandSender;

public class TabCompleteEvent {

    private final CommandSender sender;
    private final String buffer;
    private boolean cancelled;

    public TabCompleteEvent(CommandSender sender, String buffer) {
        this.sender = sender;
        this.buffer = buffer;
    }

    public CommandSender getSender() {
        return sender;
    }

    public String getBuffer() {
        return buffer;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
