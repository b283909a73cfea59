// Stand-in for the Spigot 1.8.8 server: a command from a plugin.yml, run as the real server runs it.
package org.bukkit.command;

import java.util.Map;

public class PluginCommand extends Command {
    private CommandExecutor executor;
    private String permission;
    private String description;
    private final String usage;

    public PluginCommand(String name, Map<String, Object> yml) {
        super(name);
        permission = (String) yml.get("permission");
        description = (String) yml.get("description");
        usage = yml.containsKey("usage") ? String.valueOf(yml.get("usage")) : "/<command>";
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** A sender without the permission is refused; when the executor returns false the usage is sent. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (permission != null && !sender.hasPermission(permission)) {
            sender.sendMessage("§cYou do not have permission to perform this command.");
            return;
        }
        // With no executor set, Bukkit runs the owning plugin's onCommand; this stub only sends
        // the usage.
        if (executor == null || !executor.onCommand(sender, this, label, args)) {
            for (String line : usage.replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
    }
}
