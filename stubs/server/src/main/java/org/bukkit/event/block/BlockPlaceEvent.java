// Stand-in for the Spigot 1.8.8 server: BlockPlaceEvent (the console knows the block).
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent {
    public BlockPlaceEvent(Player player) {
        super(player);
    }
}
