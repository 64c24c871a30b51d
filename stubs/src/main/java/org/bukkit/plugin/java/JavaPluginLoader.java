// Stand-in for the Bukkit API (not the real thing): the host's part of loading a plug-in, as the
// stand-in server needs it. It reads plugin.yml and creates the main class, which takes its
// server, description and data folder from here while it is constructed.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

    /** The loader whose plug-in is being constructed; JavaPlugin's constructor reads it. */
    static JavaPluginLoader loading;

    final Server server;
    final ClassLoader classLoader;
    final PluginDescriptionFile description;
    final File dataFolder;

    public JavaPluginLoader(Server server, ClassLoader classLoader, File pluginsFolder) throws IOException {
        this.server = server;
        this.classLoader = classLoader;
        try (InputStream in = classLoader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("plugin.yml not found");
            }
            description = new PluginDescriptionFile(in);
        }
        dataFolder = new File(pluginsFolder, description.getName());
    }

    public synchronized JavaPlugin loadPlugin() throws ReflectiveOperationException {
        loading = this;
        try {
            return (JavaPlugin) Class.forName(description.getMain(), true, classLoader).getDeclaredConstructor().newInstance();
        } finally {
            loading = null;
        }
    }
}
