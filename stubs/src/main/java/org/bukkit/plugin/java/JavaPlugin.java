// Stand-in for the Bukkit API (not the real thing): only the members DevHider calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private final JavaPluginLoader loader = JavaPluginLoader.loading;
    private final File configFile = new File(loader.dataFolder, "config.yml");
    private FileConfiguration newConfig;

    public Server getServer() {
        return loader.server;
    }

    public PluginDescriptionFile getDescription() {
        return loader.description;
    }

    public FileConfiguration getConfig() {
        if (newConfig == null) {
            reloadConfig();
        }
        return newConfig;
    }

    /** Reads config.yml from the data folder into a new object, with the bundled config.yml behind it. */
    public void reloadConfig() {
        // A read failure throws here, whereas Bukkit logs the error and keeps an empty config.
        try (InputStream defaults = loader.classLoader.getResourceAsStream("config.yml")) {
            newConfig = new FileConfiguration(configFile, defaults);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A failed write throws UncheckedIOException here, whereas Bukkit's saveConfig logs the error
     * and returns.
     */
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
