/*
 * Filters tab completion of commands. A Bukkit listener inspects the text the sender has typed so
 * far and, based on config values and permission nodes, either cancels the completion (optionally
 * sending a coloured chat message) or explicitly lets it through. The single handler runs in a
 * fixed order: a global bypass and /help stage that can return early, then one branch per known
 * command or namespaced alias, then the custom blocked list, then a catch-all for any bare command
 * name. Most branches read a string under commandMessages.<key>: "disable" or the node
 * devhider.see.<key> lets completion through, "none" cancels silently, and any other text cancels
 * and is sent as the message.
 */
package me.quaravex.devhider.Listeners;

import me.quaravex.devhider.main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;

/**
 * Stateless apart from the plugin reference, so one instance can serve every tab-complete event;
 * all behaviour comes from the configuration as it stands when each event fires.
 */
public class devTabComplete implements Listener {
	
	/**
	 * Used only to call getConfig, which is read fresh on every event rather than copied, so
	 * changes to the loaded configuration apply from the next completion onward.
	 */
	private main plugin;

	/**
	 * Must be given the running plugin instance before registration, since every config lookup in
	 * the handler goes through it and a null here would fail on the first event.
	 */
	public devTabComplete(main instance)
	{
		this.plugin = instance;
	}

	/**
	 * HIGHEST runs after the lower priorities, so the setCancelled(false) calls below override a
	 * cancel made by an earlier listener, and the setCancelled(true) calls are seen only by
	 * MONITOR listeners afterwards.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onTabComplete(TabCompleteEvent e)
	{
		// Either condition lets completion through at this stage: a sender with devhider.see.* or
		// a config with tabConfig.blockTab false skips the /help handling entirely.
		if(e.getSender().hasPermission("devhider.see.*") || !plugin.getConfig().getBoolean("tabConfig.blockTab")) {
			// This only clears the cancel state for now; the command branches below can still set
			// it back to true for a sender who lacks the specific devhider.see.<key> node.
			e.setCancelled(false);
		} else {
			// The trailing space in the prefix test limits matches to the exact command word:
			// "/Help" and "/help 2" match, but "/helpme" does not and falls through to the later
			// checks.
			if ((e.getBuffer().equalsIgnoreCase("/help")) || (e.getBuffer().toLowerCase().startsWith("/help ")))
			{ String cmdName = "helptab";
			  // The value under commandMessages.helptab must not be null, because equalsIgnoreCase
			  // is called on it directly; the same holds for every commandMessages key read below.
			  if(!plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable")) {
				// "custom" is tested before the permission check, so a sender holding
				// devhider.see.helptab is still cancelled and shown the custom help.
				if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("custom")) {
					e.setCancelled(true);
					// Each list entry becomes one chat line. An empty list still cancels but sends
					// nothing.
					// {pName} is replaced before the & colour codes are translated.
					for(String helpString : plugin.getConfig().getStringList("customHelp.helpMessage")) { e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', helpString.replace("{pName}", e.getSender().getName()))); }
				} else {
					// The per-command node lets an individual sender complete /help while the
					// configured message still applies to everyone else.
					if(e.getSender().hasPermission("devhider.see." + cmdName)) {
						e.setCancelled(false);
					} else {
						// Comparison ignores case, so "NONE" or "None" also cancels without
						// sending anything.
						if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
							e.setCancelled(true);
						} else {
							// Any value other than the special words becomes the message itself;
							// for example, "&cNo." is sent as a red "No." after the & codes are
							// translated.
							e.setCancelled(true);
							e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
						}
					}
				}
				// Returning here keeps a /help buffer out of the custom blocked list and the
				// strict slash check, so the sender gets exactly one outcome and at most the one
				// message.
				return;
			  } else {
				  // With "disable" there is no return, so a buffer such as "/help" (no space)
				  // still reaches the custom blocked list and the strict slash check and can be
				  // cancelled there, while "/help 2" contains a space and is left uncancelled.
				  e.setCancelled(false);
			  }
			}
		}
		// The checks below run regardless of the global tab settings above
		if (e.getBuffer().equals("/"))
		{ String cmdName = "slashtab";
		  // Only a buffer that is exactly "/" lands here, so the strict slash check at the end
		  // never sees a lone slash; like every branch in this chain, it is not gated by
		  // tabConfig.blockTab.
		  if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
			  e.setCancelled(false);
		  } else {
			  // As in every branch, only the exact word "none" in any case is silent; an empty
			  // string is not special and would be sent as an empty message.
			  if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
				  e.setCancelled(true);
			  } else {
				  // The cancel is set before the message is sent, so the outcome does not depend
				  // on whether the send succeeds.
				  e.setCancelled(true);
				  e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
			  }
		  }
		} else
		if ((e.getBuffer().equalsIgnoreCase("/version")) || (e.getBuffer().toLowerCase().startsWith("/version ")))
		{ String cmdName = "versiontab";
			// Because each prefix ends with a space, "/version 1" cannot also match the "/ver "
			// branch below, so the order of these two branches does not change the result.
			if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
				e.setCancelled(false);
			} else {
				if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
					e.setCancelled(true);
				} else {
					e.setCancelled(true);
					e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
				}
			}
		} else
		if ((e.getBuffer().equalsIgnoreCase("/ver")) || (e.getBuffer().toLowerCase().startsWith("/ver ")))
		{ String cmdName = "vertab";
			// "/ver" has its own key, separate from versiontab, so the two aliases can be
			// configured differently.
			if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
				e.setCancelled(false);
			} else {
				if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
					e.setCancelled(true);
				} else {
					e.setCancelled(true);
					e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
				}
			}
		} else
		if ((e.getBuffer().equalsIgnoreCase("/pl")) || (e.getBuffer().toLowerCase().startsWith("/pl ")))
		{ String cmdName = "pltab";
			// "/plugins x" starts with "/plugins " but not with "/pl ", so it skips this branch
			// and is handled by pluginstab below.
			if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
				e.setCancelled(false);
			} else {
				if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
					e.setCancelled(true);
				} else {
					e.setCancelled(true);
					e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
				}
			}
		} else
		if ((e.getBuffer().equalsIgnoreCase("/plugins")) || (e.getBuffer().toLowerCase().startsWith("/plugins ")))
		{ String cmdName = "pluginstab";
			// Each alias reads its own key, so hiding /pl alone leaves /plugins completing unless
			// pluginstab is also set.
			if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
				e.setCancelled(false);
			} else {
				if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
					e.setCancelled(true);
				} else {
					e.setCancelled(true);
					e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
				}
			}
		} else
		if ((e.getBuffer().equalsIgnoreCase("/about")) || (e.getBuffer().toLowerCase().startsWith("/about ")))
		{ String cmdName = "abouttab";
			// Same three outcomes as above, keyed by abouttab.
			if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
				e.setCancelled(false);
			} else {
				if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
					e.setCancelled(true);
				} else {
					e.setCancelled(true);
					e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
				}
			}
		} else
		if ((e.getBuffer().equalsIgnoreCase("/me")) || (e.getBuffer().toLowerCase().startsWith("/me ")))
		{ String cmdName = "metab";
			// A buffer such as "/message" is not matched here, because it does not start with "/me
			// ", and it continues to the custom list and strict check.
			if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
				e.setCancelled(false);
			} else {
				if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
					e.setCancelled(true);
				} else {
					e.setCancelled(true);
					e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
				}
			}
		} else
        if ((e.getBuffer().equalsIgnoreCase("/?")) || (e.getBuffer().toLowerCase().startsWith("/? ")))
        { String cmdName = "questionMarktab";
            // The question-mark alias uses its own key, questionMarktab, whose mixed case is part
            // of the config path.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/icanhasbukkit")) || (e.getBuffer().toLowerCase().startsWith("/icanhasbukkit ")))
        { String cmdName = "icanhasbukkittab";
            // Keyed by icanhasbukkittab, with the usual disable, none or message handling.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:plugins")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:plugins ")))
        { String cmdName = "bukkitpluginstab";
            // Namespaced forms are matched separately from their plain aliases, so blocking "/pl"
            // has no effect on "/bukkit:pl" or "/bukkit:plugins".
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:pl")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:pl ")))
        { String cmdName = "bukkitpltab";
            // "/bukkit:plugins" does not start with "/bukkit:pl ", so the branch above and this
            // one never overlap.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:?")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:? ")))
        { String cmdName = "bukkitquestionMarktab";
            // Keyed by bukkitquestionMarktab, again with mixed case in the path.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:help")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:help ")))
        { String cmdName = "bukkithelptab";
            // The namespaced help form is handled here only, without the custom help list used for
            // plain /help.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:version")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:version ")))
        { String cmdName = "bukkitversiontab";
            // Same structure as the other branches, keyed by bukkitversiontab.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:ver")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:ver ")))
        { String cmdName = "bukkitvertab";
            // "/bukkit:version" was matched by the branch above, so only "/bukkit:ver" or
            // "/bukkit:ver ..." arrives here.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:about")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:about ")))
        { String cmdName = "bukkitabouttab";
            // Keyed by bukkitabouttab.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:msg")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:msg ")))
        { String cmdName = "bukkitmsgtab";
            // Message-style commands are treated in the same way as information commands: any
            // non-special value cancels completion of the command and its arguments.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:kill")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:kill ")))
        { String cmdName = "bukkitkilltab";
            // A buffer like "/bukkit:kill Steve" matches through the prefix test, so argument
            // completion is covered as well.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:tell")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:tell ")))
        { String cmdName = "bukkittelltab";
            // Keyed by bukkittelltab.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:me")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:me ")))
        { String cmdName = "bukkitmetab";
            // Keyed by bukkitmetab.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/bukkit:w")) || (e.getBuffer().toLowerCase().startsWith("/bukkit:w ")))
        { String cmdName = "bukkitwtab";
            // "/bukkit:whatever" does not start with "/bukkit:w ", so only the bare "/bukkit:w" or
            // its arguments match here.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else           
        if ((e.getBuffer().equalsIgnoreCase("/minecraft:me")) || (e.getBuffer().toLowerCase().startsWith("/minecraft:me ")))
        { String cmdName = "minecraftmetab";
            // The minecraft: namespace forms follow the same pattern as the bukkit: ones, each
            // with its own minecraft...tab key.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/minecraft:w")) || (e.getBuffer().toLowerCase().startsWith("/minecraft:w ")))
        { String cmdName = "minecraftwtab";
            // As with bukkit:w, a longer command such as "/minecraft:whitelist" is not caught here
            // and falls to the final else.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/minecraft:msg")) || (e.getBuffer().toLowerCase().startsWith("/minecraft:msg ")))
        { String cmdName = "minecraftmsgtab";
            // Keyed by minecraftmsgtab.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else
        if ((e.getBuffer().equalsIgnoreCase("/minecraft:tell")) || (e.getBuffer().toLowerCase().startsWith("/minecraft:tell ")))
        { String cmdName = "minecrafttelltab";
            // Last named branch; any buffer not matched by the chain, including non-slash text,
            // goes to the else block below.
            if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                e.setCancelled(false);
            } else {
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                }
            }
        } else {
            // Custom blocked commands take precedence over the strict slash check
            for(String commandName : plugin.getConfig().getStringList("customCommands.blockedCommands")) 
            {
            // Entries are compared case-insensitively, so an entry "Foo" matches "/foo" and "/FOO
            // bar". An entry naming a command that has its own branch above, such as "pl", is
            // never reached here.
            if ((e.getBuffer().equalsIgnoreCase("/" + commandName)) || (e.getBuffer().toLowerCase().startsWith(("/" + commandName + " ").toLowerCase())))
            { 
                // This check has no permission bypass and no "disable" value; only "none" is
                // silent, and any other value is sent as the message.
                if(plugin.getConfig().getString("customCommands.blockedMessagetab").equalsIgnoreCase("none")) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                    e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("customCommands.blockedMessagetab")));
                }
                // Stops at the first matching entry, so duplicates in the list send one message,
                // and a blocked buffer skips the strict slash check.
                return;
            }
            }
            // Applies to any bare command name still being typed: "/gam" qualifies, but "/gamemode
            // c" contains a space and is left in whatever cancel state it already has.
            if(e.getBuffer().startsWith("/") && !e.getBuffer().contains(" ")) {
                String cmdName = "strictslashtab";
                // A holder of devhider.see.strictslashtab can complete command names freely while
                // everyone else is filtered.
                if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("disable") || e.getSender().hasPermission("devhider.see." + cmdName)) {
                    e.setCancelled(false);
                } else {
                    // Silent cancel: the client simply gets no suggestions for the partial name.
                    if(plugin.getConfig().getString("commandMessages." + cmdName).equalsIgnoreCase("none")) {
                        e.setCancelled(true);
                    } else {
                        // With a message set, it is sent on each completion attempt for a bare
                        // name, so a sender pressing Tab repeatedly receives it each time.
                        e.setCancelled(true);
                        e.getSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("commandMessages." + cmdName)));
                    }
                }
            }
        }
	}
}
