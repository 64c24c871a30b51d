package me.quaravex.devhider;

import java.util.List;

import me.quaravex.devhider.Listeners.devCommandListener;
import me.quaravex.devhider.Listeners.devTabComplete;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    /**
     * Captured once at construction and used only in onEnable. Command handling calls getConfig()
     * afresh, because reloadConfig() swaps in a new configuration object that this field would not
     * see.
     */
    private final FileConfiguration config = this.getConfig();

   @Override
   public void onEnable() {
        // Must be set before saving so keys present only in the bundled defaults get written into
        // the config file on disk.
        this.config.options().copyDefaults(true);
        this.saveConfig();

        final PluginManager pm = this.getServer().getPluginManager();
        // Both listeners get this plugin so they can read the same configuration.
        pm.registerEvents(new devCommandListener(this), this);
        pm.registerEvents(new devTabComplete(this), this);

       Bukkit.getConsoleSender().sendMessage("");
       Bukkit.getConsoleSender().sendMessage(" \u00a7e\u00a7lDevHider enabled! \u00a77Made by \u00a79ExampleAuthor \u00a78| \u00a77version \u00a7e" + this.getDescription().getVersion());
       Bukkit.getConsoleSender().sendMessage("");

   }

   @Override
   public void onDisable() {
       Bukkit.getConsoleSender().sendMessage("");
       Bukkit.getConsoleSender().sendMessage(" \u00a7e\u00a7lDevHider disabled! \u00a77Made by \u00a79ExampleAuthor \u00a78| \u00a77version \u00a7e" + this.getDescription().getVersion());
       Bukkit.getConsoleSender().sendMessage("");
   }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

       // Any other command name falls through to the default handler at the end.
       if (command.getName().equalsIgnoreCase("devhider")) {

           // With no arguments, the command only reports the version.
           if (args.length > 0) {

               if (args[0].equalsIgnoreCase("custom")) {

                   // The permission is checked before the arguments, so even listing the blocked
                   // commands needs devhider.admin.
                   if (sender.hasPermission("devhider.admin")) {

                       if (args.length > 1) {

                           if (args[1].equalsIgnoreCase("add")) {

                               if (args.length > 2) {

                                   // getStringList builds a new list, and an empty one when the
                                   // key is absent. Changes persist only through set() and
                                   // saveConfig().
                                   final List<String> blockedCommands = this.getConfig().getStringList("customCommands.blockedCommands");
                                   // Entries are stored lower-case with no duplicate check. Adding
                                   // "Plugins" twice stores ["plugins", "plugins"].
                                   blockedCommands.add(args[2].toLowerCase());

                                   this.getConfig().set("customCommands.blockedCommands", blockedCommands);
                                   this.saveConfig();

                                   sender.sendMessage("\u00a7e\u00a7lDevHider \u00a77Added \u00a7e/" + args[2].toLowerCase() + " \u00a77to the list of blocked commands");
                                   return true;

                               }

                               sender.sendMessage("\u00a7e\u00a7lDevHider \u00a77/devhider custom add <command>");
                               return true;
                           }

                           if (args[1].equalsIgnoreCase("remove")) {

                               if (args.length > 2) {

                                   final List<String> blockedCommands = this.getConfig().getStringList("customCommands.blockedCommands");
                                   // List.remove drops only the first match, so one removal after
                                   // that double add leaves ["plugins"]. A missing entry changes
                                   // nothing, but the success message is still sent.
                                   blockedCommands.remove(args[2].toLowerCase());

                                   this.getConfig().set("customCommands.blockedCommands", blockedCommands);
                                   this.saveConfig();

                                   sender.sendMessage("\u00a7e\u00a7lDevHider \u00a77Removed \u00a7e/" + args[2].toLowerCase() + " \u00a77from the list of blocked commands");
                                   return true;

                               }

                               sender.sendMessage("\u00a7e\u00a7lDevHider \u00a77/devhider custom remove <command>");
                               return true;
                           }

                           sender.sendMessage("\u00a7e\u00a7lDevHider \u00a77Sub-command, \u00a7e" + args[1] + " \u00a77not found");
                           return true;
                       }

                       // Reached only with "custom" and no second argument.
                       sender.sendMessage("\u00a78\u00a7m+---------------\u00a78[ \u00a7e\u00a7lBlocked Commands \u00a78]\u00a7m---------------\u00a78+");

                       for (String command2 : this.getConfig().getStringList("customCommands.blockedCommands")) {
                           sender.sendMessage("\u00a78\u00a7l> \u00a7e/\u00a77" + command2);
                       }

                       sender.sendMessage("\u00a78\u00a7l> \u00a77Add or Remove commands with \u00a7e/devhider custom <add / remove> <command>");

                       return true;

                   }

                   sender.sendMessage("\u00a7e\u00a7lDevHider \u00a77Lacking permission \u00a7edevhider.admin");
                   return true;

               }

               // Help needs no permission.
               if (args[0].equalsIgnoreCase("help")) {

                   sender.sendMessage(
                           "\u00a78\u00a7m+-----------------\u00a78[ \u00a7e\u00a7lDevHider Help \u00a78]\u00a7m-----------------\u00a78+" +
                                   "\n\u00a79\u00a7l> \u00a7eCustom commands \u00a78| \u00a7e/devhider custom" +
                                   "\n\u00a78\u00a7l> \u00a77/devhider custom \u00a78- \u00a77See current blocked commands" +
                                   "\n\u00a78\u00a7l> \u00a77/devhider custom add <command> \u00a78| \u00a77Add a command to block list" +
                                   "\n\u00a78\u00a7l> \u00a77/devhider custom remove <command> \u00a78| \u00a77Remove a command from block list" +
                                   "\n" +
                                   "\n\u00a79\u00a7l> \u00a7ePer command permission" +
                                   "\n\u00a78\u00a7l> \u00a77Usage: \u00a79devhider.see.<commandMessageName>" +
                                   "\n\u00a78\u00a7l> \u00a77See config for commandMessages" +
                                   "\n" +
                                   "\n\u00a79\u00a7l> \u00a7eCustom help" +
                                   "\n\u00a78\u00a7l> \u00a77Set the customMessage for help to \u00a7ecustom\u00a77, then configure the message in the config" +
                                   "\n"
                   );

                   return true;

               }

               if (args[0].equalsIgnoreCase("reload")) {
                   if (sender.hasPermission("devhider.admin")) {

                       // Add and remove save immediately, so reloading keeps their changes and
                       // only picks up edits made to the file by hand.
                       this.reloadConfig();
                       sender.sendMessage("\u00a7e\u00a7lDevHider \u00a77Config reloaded");
                       return true;

                   }

                   sender.sendMessage("\u00a7e\u00a7lDevHider \u00a77Lacking permission \u00a7edevhider.admin");
                   return true;
               }

               sender.sendMessage("\u00a7e\u00a7lDevHider \u00a77Command not found");
               return true;

           }

           sender.sendMessage("\u00a7e\u00a7lDevHider \u00a77Coded by \u00a7eExampleAuthor \u00a78| \u00a77version \u00a7e" + this.getDescription().getVersion());
           return true;

       }

        return super.onCommand(sender, command, label, args);
    }


}
