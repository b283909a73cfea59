// Stand-in for the Spigot 1.8.8 server: a plugin's main class, made from its plugin.yml (name, commands).
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    /** The plugin.yml of the plugin being created; the server sets it before it creates the main class. */
    public static Map<String, Object> loading;

    private final String name;
    private final File dataFolder;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    protected JavaPlugin() {
        // A plugin.yml without a name gives the name "null" here, while Spigot refuses such a
        // plugin with InvalidDescriptionException.
        name = String.valueOf(loading.get("name"));
        dataFolder = new File("plugins", name);
        Map<String, Object> cmds = (Map<String, Object>) loading.get("commands");
        if (cmds != null) {
            for (Map.Entry<String, Object> c : cmds.entrySet()) {
                Map<String, Object> yml = c.getValue() == null ? new HashMap<String, Object>() : (Map<String, Object>) c.getValue();
                commands.put(c.getKey().toLowerCase(), new PluginCommand(c.getKey(), yml));
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Collection<PluginCommand> getCommands() {
        return commands.values();
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
