// Stand-in for the GameAPI plugin: nicknames: a name no online player has, shown as the display name.
package de.renbezo.RankAPI.API;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AutoNickAPI {
    private static final Set<Player> nicked = new HashSet<>();

    public static void autoNick(Player p) {
        int i = 1;
        while (taken("Nick" + i)) {
            i++;
        }
        p.setDisplayName("Nick" + i);
        nicked.add(p);
    }

    private static boolean taken(String nick) {
        for (Player all : Bukkit.getOnlinePlayers()) {
            if (all.getName().equalsIgnoreCase(nick) || all.getDisplayName().equalsIgnoreCase(nick)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPlayerNicked(Player p) {
        return nicked.contains(p);
    }

    public static void unnick(Player p) {
        p.setDisplayName(p.getName());
        nicked.remove(p);
    }
}
