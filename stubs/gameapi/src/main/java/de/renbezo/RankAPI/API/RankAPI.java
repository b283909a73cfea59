// Stand-in for the GameAPI plugin: a player's rank from ranks.yml, and the auto-nick choice kept in autonick.yml.
package de.renbezo.RankAPI.API;

import java.io.File;

import de.renbezo.RankAPI.GameAPI;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class RankAPI {

    public static Rank getRank(Player p) {
        String rank = YamlConfiguration.loadConfiguration(GameAPI.file("ranks.yml")).getString(p.getName());
        return rank == null ? Rank.Player : Rank.valueOf(rank);
    }

    public static boolean isAutoNick(Player p) {
        return YamlConfiguration.loadConfiguration(GameAPI.file("autonick.yml")).getBoolean(p.getUniqueId().toString());
    }

    public static void setAutoNick(Player p, boolean autoNick) {
        File file = GameAPI.file("autonick.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        cfg.set(p.getUniqueId().toString(), autoNick);
        GameAPI.save(cfg, file);
    }
}
