// Stand-in for the GameAPI plugin: the plugin; its data folder holds ranks.yml (player name: rank) and autonick.yml; a player with auto-nick on is nicked at join.
package de.renbezo.RankAPI;

import java.io.File;
import java.io.IOException;

import de.renbezo.RankAPI.API.AutoNickAPI;
import de.renbezo.RankAPI.API.RankAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class GameAPI extends JavaPlugin implements Listener {
    private static GameAPI instance;

    @Override
    public void onEnable() {
        instance = this;
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    /** A player whose auto-nick is on is nicked as he joins, before other plugins see the join. */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(PlayerJoinEvent e) {
        if (RankAPI.isAutoNick(e.getPlayer())) {
            AutoNickAPI.autoNick(e.getPlayer());
        }
    }

    public static File file(String name) {
        return new File(instance.getDataFolder(), name);
    }

    public static void save(YamlConfiguration cfg, File file) {
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
