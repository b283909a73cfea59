// Stand-in for the Spigot 1.8.8 server: a player known by name who is not online.
package org.bukkit.craftbukkit.v1_8_R3;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class CraftOfflinePlayer implements OfflinePlayer {
    private final String name;
    private final boolean op;

    public CraftOfflinePlayer(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    /** The offline-mode UUID of a name. */
    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuidOf(name);
    }

    @Override
    public boolean isOp() {
        return op;
    }
}
