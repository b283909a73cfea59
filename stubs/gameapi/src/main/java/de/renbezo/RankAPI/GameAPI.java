// Stand-in for the GameAPI plugin: the plugin; its data folder holds ranks.yml (player name: rank) and autonick.yml.
package de.renbezo.RankAPI;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class GameAPI extends JavaPlugin {
    private static GameAPI instance;

    @Override
    public void onEnable() {
        instance = this;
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
