/*
 * Runs a Bukkit plugin that manages a list of blocked command names in the plugin configuration
 * and answers the /devhider command. On enable it fills in missing configuration keys from the
 * defaults and saves them, then registers two listeners that each receive this plugin instance.
 * onCommand branches on the first argument: custom lists, adds or removes entries under
 * customCommands.blockedCommands, help prints usage, and reload re-reads the file. Each add or
 * remove writes the configuration back to disk straight away, so the file always matches the
 * in-memory list.
 */
package me.quaravex.devhider;

import java.util.List;

import me.quaravex.devhider.Listeners.devCommandListener;
import me.quaravex.devhider.Listeners.devTabComplete;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    @Override
    public void onEnable() {
        // Merging the bundled defaults into the loaded config and saving it gives a fresh install
        // a complete file, and it adds any new keys to an existing file without overwriting values
        // already set.
        getConfig().options().copyDefaults(true);
        saveConfig();

        PluginManager pm = getServer().getPluginManager();
        // Both listeners get this plugin so they can call getConfig and read the same
        // configuration that the custom sub-commands edit.
        pm.registerEvents(new devCommandListener(this), this);
        pm.registerEvents(new devTabComplete(this), this);

        // The empty lines on either side set the banner apart from other console output.
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage(" §e§lDevHider enabled! §7Coded by §9ExampleAuthor §8| §7version §e" + getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("");
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage(" §e§lDevHider disabled! §7Coded by §9ExampleAuthor §8| §7version §e" + getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any other command routed to this plugin skips every branch and reaches the super call at
        // the end.
        if(command.getName().equalsIgnoreCase("devhider")) {
            if(args.length > 0) {
                if(args[0].equalsIgnoreCase("custom")) {
                    // The permission is checked before the remaining arguments are parsed, so even
                    // listing the blocked commands requires devhider.admin.
                    if(sender.hasPermission("devhider.admin")) {
                        if(args.length > 1) {
                            if(args[1].equalsIgnoreCase("add")) {
                                if(args.length > 2) {
                                    // Names are lowercased before the check and the insert, so
                                    // /devhider custom add Plugins and add plugins count as the
                                    // same entry. An entry typed into the file by hand with
                                    // capitals would not match.
                                    List<String> blockedCommands = getConfig().getStringList("customCommands.blockedCommands");
                                    if(blockedCommands.contains(args[2].toLowerCase())) {
                                        sender.sendMessage("§e§lDevHider §7Command §e/" + args[2].toLowerCase() + " §7is already blocked");
                                        return true;
                                    }
                                    blockedCommands.add(args[2].toLowerCase());
                                    // Writing the list back and saving at once keeps the file
                                    // current, so a later reload or restart does not undo the
                                    // change.
                                    getConfig().set("customCommands.blockedCommands", blockedCommands);
                                    saveConfig();

                                    sender.sendMessage("§e§lDevHider §7Added §e/" + args[2].toLowerCase() + " §7to the list of blocked commands");
                                    return true;
                                } else {
                                    sender.sendMessage("§e§lDevHider §7/devhider custom add <command>");
                                    return true;
                                }
                            } else if(args[1].equalsIgnoreCase("remove")) {
                                if(args.length > 2) {
                                    List<String> blockedCommands = getConfig().getStringList("customCommands.blockedCommands");
                                    // The lookup uses the lowercased name, so the check matches
                                    // only the lowercased form that add stores.
                                    if(!blockedCommands.contains(args[2].toLowerCase())) {
                                        sender.sendMessage("§e§lDevHider §7Command §e/" + args[2].toLowerCase() + " §7is not found");
                                        return true;
                                    }
                                    // remove(Object) drops only the first equal entry. Because add
                                    // rejects duplicates, that is the whole entry unless the file
                                    // was edited by hand.
                                    blockedCommands.remove(args[2].toLowerCase());
                                    getConfig().set("customCommands.blockedCommands", blockedCommands);
                                    saveConfig();

                                    sender.sendMessage("§e§lDevHider §7Removed §e/" + args[2].toLowerCase() + " §7from the list of blocked commands");
                                    return true;
                                } else {
                                    sender.sendMessage("§e§lDevHider §7/devhider custom remove <command>");
                                    return true;
                                }
                            } else {
                                // The unknown sub-command is echoed back exactly as typed, without
                                // lowercasing.
                                sender.sendMessage("§e§lDevHider §7Sub-command, §e" + args[1] + " §7not found");
                                return true;
                            }
                        } else {
                            // With nothing after custom, the current list is printed. If the list
                            // is empty, only the header and the add/remove hint appear.
                            sender.sendMessage("§8§m+---------------§8[ §e§lBlocked Commands §8]§m---------------§8+");
                            for(String commandName : getConfig().getStringList("customCommands.blockedCommands")) {
                                sender.sendMessage("§8§l> §e/§7" + commandName);
                            }
                            sender.sendMessage("§8§l> §7Add or Remove commands with §e/devhider custom <add / remove> <command>");
                            return true;
                        }
                    } else {
                        sender.sendMessage("§e§lDevHider §7Lacking permission §edevhider.admin");
                        return true;
                    }
                } else if(args[0].equalsIgnoreCase("help")) {
                        // Help has no permission check, so any sender who can run /devhider sees
                        // it.
                        sender.sendMessage("§8§m+-----------------§8[ §e§lDevHider Help §8]§m-----------------§8+\n" +
                                "§9§l> §eCustom commands §8| §e/devhider custom\n" +
                                "§8§l> §7/devhider custom §8- §7See current blocked commands\n" +
                                "§8§l> §7/devhider custom add <command> §8| §7Add a command to block list\n" +
                                "§8§l> §7/devhider custom remove <command> §8| §7Remove a command from block list\n" +
                                "\n" +
                                "§9§l> §ePer command permission\n" +
                                "§8§l> §7Usage: §9devhider.see.<commandMessageName>\n" +
                                "§8§l> §7See config for commandMessages\n" +
                                "\n" +
                                "§9§l> §eCustom help\n" +
                                "§8§l> §7Set the customMessage for help to §ecustom§7, then configure the message in the config\n");
                    return true;
                } else if(args[0].equalsIgnoreCase("reload")) {
                    if(sender.hasPermission("devhider.admin")) {
                        // Reloading replaces the in-memory config with the file's contents. Add
                        // and remove have already saved their changes, so those survive the
                        // reload.
                        reloadConfig();
                        sender.sendMessage("§e§lDevHider §7Config reloaded");
                        return true;
                    } else {
                        sender.sendMessage("§e§lDevHider §7Lacking permission §edevhider.admin");
                        return true;
                    }
                } else {
                    // Any first argument other than custom, help or reload ends here and still
                    // returns true, so no usage line is shown.
                    sender.sendMessage("§e§lDevHider §7Command not found");
                    return true;
                }
            } else {
                // Running /devhider with no arguments shows the version banner and the list of
                // sub-commands instead of an error.
                sender.sendMessage("§8§m+-----------------------------------------------+§r\n" +
                        " \n" +
                        " §e§lDevHider §7Coded by §9ExampleAuthor §8| §7version §e" + getDescription().getVersion() + "\n" +
                        " §8https://plugins.example/projects/devhider \n" +
                        " \n" +
                        " §7/devhider [help | reload | custom]\n" +
                        " \n" +
                        "§8§m+-----------------------------------------------+§r");
                return true;
            }
        }
        // JavaPlugin's default onCommand returns false, which makes Bukkit print the usage text
        // for the command.
        return super.onCommand(sender, command, label, args);
    }
}
