/*
 * Intercepts each command a player types before the server runs it, and uses the plugin
 * configuration to decide whether to let it through, hide it silently, or replace it with a
 * configured chat message. A fixed chain of checks handles /help first. It then lets holders of
 * devhider.see.* through untouched, tests a set of built-in commands and their bukkit: and
 * minecraft: forms, and finally walks a configurable list of extra blocked commands. Every matched
 * built-in branch except a disabled /help returns, so later checks never see that message.
 * Settings are read from the config on each event, and no state is kept between commands.
 */
package me.quaravex.devhider.Listeners;

import me.quaravex.devhider.main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Keeps only the plugin reference. The cancel decision for each command depends solely on the
 * message text, the player's permissions and the current config values.
 */
public class devCommandListener implements Listener {

    /**
     * Source of every setting read below through getConfig(). The commandMessages, customHelp and
     * customCommands paths are looked up on each command rather than cached.
     */
    private main main;

    /**
     * Stores the instance handed in so the handler can reach its config. Nothing is read until a
     * command event arrives.
     */
    public devCommandListener(main instance) {
        main = instance;
    }

    /**
     * HIGHEST priority makes this handler run after listeners at lower priorities, so the explicit
     * setCancelled(false) calls below can undo a cancellation made by an earlier listener, not
     * merely leave the flag alone.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommand(PlayerCommandPreprocessEvent e) {
        // /help is tested before the wildcard permission check, so its rules also apply to holders
        // of devhider.see.*. Matching is case-insensitive and needs the bare command or a space
        // after it: "/HELP 2" lowercases to "/help 2" and matches, while "/helpme" matches neither
        // test.
        if(e.getMessage().equalsIgnoreCase("/help") || e.getMessage().toLowerCase().startsWith("/help ")) {
            // Names the key commandMessages.help and the permission devhider.see.help. The key's
            // value selects the mode: disable, custom, none, or any other text used as the reply.
            String cmdName = "help";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                //Custom Messages
                if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("custom")) {
                    // Custom mode is checked before the permission, so every player, including
                    // those with devhider.see.help, gets the configured help lines instead of the
                    // server's help.
                    e.setCancelled(true);
                    for(String helpString : main.getConfig().getStringList("customHelp.helpMessage")) {
                        // Each list entry is sent as its own chat line after {pName} is replaced
                        // with the player's name and & colour codes are translated. An empty list
                        // still cancels the command but sends nothing.
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', helpString.replace("{pName}", e.getPlayer().getName())));
                    }
                }
                else if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    // Players holding devhider.see.help run the real command, and setting false
                    // also clears a cancel made by an earlier listener.
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    // The word none hides the command with no reply at all.
                    e.setCancelled(true);
                } else {
                    // Any other value is treated as the reply text itself, e.g. a value of "&cNo
                    // access" reaches the player as "No access" in the colour that &c selects,
                    // while the real command is blocked.
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
                // Returning here ends handling for any non-disabled /help. When the key is
                // disable, the else branch instead clears the cancel flag and falls through, so
                // the wildcard check and the blocked-command list below still see /help.
                return;
            } else e.setCancelled(false);
        }
        // Holders of devhider.see.* bypass every check below, including the customCommands block
        // list, and have any earlier cancel cleared.
        if(e.getPlayer().hasPermission("devhider.see.*")) {
            e.setCancelled(false);
            return; //Stop Checking
        }



        ///////Regular Commands:
        if(e.getMessage().equalsIgnoreCase("/version") || e.getMessage().toLowerCase().startsWith("/version ")) {
            // From here on, each block has the same shape with its own key. disable lets everyone
            // run the command, the devhider.see.<key> permission lets that player run it, none
            // hides it silently, and any other text is sent as the reply while the command is
            // cancelled.
            String cmdName = "version";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                // Unlike /help, these blocks have no custom mode. A value of custom would simply
                // be sent to the player as the reply text.
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            // The return sits outside the disable test, so a matched /version, even a disabled
            // one, never reaches the blocked-command list at the end.
            return;
        }




        // "/version" never reaches this block. It was matched and returned above, and it neither
        // equals "/ver" nor starts with "/ver ", so the two aliases are configured independently
        // through the keys version and ver.
        if(e.getMessage().equalsIgnoreCase("/ver") || e.getMessage().toLowerCase().startsWith("/ver ")) {
            String cmdName = "ver";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }




        // Prefix matching needs the trailing space, so "/plugins" is not caught here and falls to
        // its own block below, while "/pl" and "/Pl" both are.
        if(e.getMessage().equalsIgnoreCase("/pl") || e.getMessage().toLowerCase().startsWith("/pl ")) {
            String cmdName = "pl";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }





        // Reads commandMessages.plugins and checks devhider.see.plugins, separately from the pl
        // entries, so each alias is governed only by its own setting.
        if(e.getMessage().equalsIgnoreCase("/plugins") || e.getMessage().toLowerCase().startsWith("/plugins ")) {
            String cmdName = "plugins";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }





        // A message such as "/about extra" matches through the "/about " prefix test, so adding
        // arguments does not get a command past its check.
        if(e.getMessage().equalsIgnoreCase("/about") || e.getMessage().toLowerCase().startsWith("/about ")) {
            String cmdName = "about";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }



        // "/message hi" does not match here because it neither equals "/me" nor starts with "/me
        // ". Only /me alone or /me followed by a space is handled.
        if(e.getMessage().equalsIgnoreCase("/me") || e.getMessage().toLowerCase().startsWith("/me ")) {
            String cmdName = "me";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }



        // The typed command and the key differ here: "/?" is governed by
        // commandMessages.questionMark and the permission devhider.see.questionMark.
        if(e.getMessage().equalsIgnoreCase("/?") || e.getMessage().toLowerCase().startsWith("/? ")) {
            String cmdName = "questionMark";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }



        // Keyed as icanhasbukkit. As with every built-in block, a message that does not match
        // moves on to the next test without touching the cancel flag.
        if(e.getMessage().equalsIgnoreCase("/icanhasbukkit") || e.getMessage().toLowerCase().startsWith("/icanhasbukkit ")) {
            String cmdName = "icanhasbukkit";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }






        // Namespaced forms need their own blocks because the plain-name blocks above only match
        // text that starts with the bare name, and "/bukkit:plugins" does not. The colon is
        // dropped from the key, giving commandMessages.bukkitplugins.
        if(e.getMessage().equalsIgnoreCase("/bukkit:plugins") || e.getMessage().toLowerCase().startsWith("/bukkit:plugins ")) {
            String cmdName = "bukkitplugins";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }



        // "/bukkit:plugins" is not caught here because the character after "/bukkit:pl" must be a
        // space, and the block above has already returned for it anyway.
        if(e.getMessage().equalsIgnoreCase("/bukkit:pl") || e.getMessage().toLowerCase().startsWith("/bukkit:pl ")) {
            String cmdName = "bukkitpl";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }




        // The question-mark form maps to the key bukkitquestionMark, mirroring the questionMark
        // key used for plain "/?".
        if(e.getMessage().equalsIgnoreCase("/bukkit:?") || e.getMessage().toLowerCase().startsWith("/bukkit:? ")) {
            String cmdName = "bukkitquestionMark";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }



        // Unlike plain /help, the namespaced help has no custom mode, and holders of
        // devhider.see.* skip it because it is tested after the wildcard check.
        if(e.getMessage().equalsIgnoreCase("/bukkit:help") || e.getMessage().toLowerCase().startsWith("/bukkit:help ")) {
            String cmdName = "bukkithelp";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }



        // Keyed as bukkitversion, independent of the version key, so hiding /version does not hide
        // this form unless both keys are set.
        if(e.getMessage().equalsIgnoreCase("/bukkit:version") || e.getMessage().toLowerCase().startsWith("/bukkit:version ")) {
            String cmdName = "bukkitversion";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }



        // "/bukkit:version" never arrives here because the block above returns first. Only
        // "/bukkit:ver" exactly, or followed by arguments, matches.
        if(e.getMessage().equalsIgnoreCase("/bukkit:ver") || e.getMessage().toLowerCase().startsWith("/bukkit:ver ")) {
            String cmdName = "bukkitver";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }



        // Keyed as bukkitabout, with the permission devhider.see.bukkitabout.
        if(e.getMessage().equalsIgnoreCase("/bukkit:about") || e.getMessage().toLowerCase().startsWith("/bukkit:about ")) {
            String cmdName = "bukkitabout";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }



        // Messaging commands are covered too. With a reply text set, "/bukkit:msg someone hi" is
        // cancelled and only the configured text is shown to the sender.
        if(e.getMessage().equalsIgnoreCase("/bukkit:msg") || e.getMessage().toLowerCase().startsWith("/bukkit:msg ")) {
            String cmdName = "bukkitmsg";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }



        // Keyed as bukkitkill. The check only decides whether the command runs and ignores any
        // arguments after it.
        if(e.getMessage().equalsIgnoreCase("/bukkit:kill") || e.getMessage().toLowerCase().startsWith("/bukkit:kill ")) {
            String cmdName = "bukkitkill";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }




        // Keyed as bukkittell, a setting separate from bukkitmsg and bukkitw.
        if(e.getMessage().equalsIgnoreCase("/bukkit:tell") || e.getMessage().toLowerCase().startsWith("/bukkit:tell ")) {
            String cmdName = "bukkittell";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }





        // Keyed as bukkitme. The earlier plain /me block does not catch this form because the text
        // starts with "/bukkit:".
        if(e.getMessage().equalsIgnoreCase("/bukkit:me") || e.getMessage().toLowerCase().startsWith("/bukkit:me ")) {
            String cmdName = "bukkitme";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }





        // "/bukkit:whatever" is not caught here because the prefix test requires "/bukkit:w"
        // followed by a space.
        if(e.getMessage().equalsIgnoreCase("/bukkit:w") || e.getMessage().toLowerCase().startsWith("/bukkit:w ")) {
            String cmdName = "bukkitw";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }






        // The minecraft: forms also drop the colon from the key, e.g. "/minecraft:me" reads
        // commandMessages.minecraftme.
        if(e.getMessage().equalsIgnoreCase("/minecraft:me") || e.getMessage().toLowerCase().startsWith("/minecraft:me ")) {
            String cmdName = "minecraftme";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }





        // Keyed as minecraftw. A longer name such as "/minecraft:whisper" does not match this
        // block.
        if(e.getMessage().equalsIgnoreCase("/minecraft:w") || e.getMessage().toLowerCase().startsWith("/minecraft:w ")) {
            String cmdName = "minecraftw";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }








        // Keyed as minecraftmsg, separate from the bukkitmsg and plain-name settings.
        if(e.getMessage().equalsIgnoreCase("/minecraft:msg") || e.getMessage().toLowerCase().startsWith("/minecraft:msg ")) {
            String cmdName = "minecraftmsg";
            //Regular Command Check
            if(!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if(e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                }
                else if(main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }







        // Last built-in check. A message that matches none of them falls through to the
        // configurable block list below.
        if(e.getMessage().equalsIgnoreCase("/minecraft:tell") || e.getMessage().toLowerCase().startsWith("/minecraft:tell ")) {
            String cmdName = "minecrafttell";
            //Regular Command Check
            if (!main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
                if (e.getPlayer().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                } else if (main.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("commandMessages." + cmdName)));
                }
            } else e.setCancelled(false);
            return;
        }


        // Entries are tried in list order and the first match decides the outcome. With an empty
        // list, or a message that matches no entry, the cancel flag stays as earlier listeners
        // left it.
        for(String commandName : main.getConfig().getStringList("customCommands.blockedCommands")) {
            // The prefix test lowercases both the message and the entry, so case does not matter,
            // and arguments after the command name do not affect the match, only the name does.
            if(e.getMessage().equalsIgnoreCase("/" + commandName) || e.getMessage().toLowerCase().startsWith(("/" + commandName + " ").toLowerCase())) {
                // Every blocked entry shares one reply, customCommands.blockedMessage. There is no
                // per-entry text, and no permission lets a player through apart from the
                // devhider.see.* bypass above.
                if(main.getConfig().getString("customCommands.blockedMessage").equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    // The reply has its colour codes translated but gets no {pName} replacement,
                    // which only the custom help lines receive.
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("customCommands.blockedMessage")));
                }
                // Stopping at the first match means a command listed twice still produces only one
                // reply.
                return;
            }
        }
    }
}
