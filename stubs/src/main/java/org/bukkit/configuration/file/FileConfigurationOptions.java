// Stand-in for the Bukkit API (not the real thing): only the members DevHider calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    boolean copyDefaults;

    /** With true, a save writes the bundled defaults too, under the values already set. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
