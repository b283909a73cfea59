// Stand-in for the Spigot 1.8.8 server: the login before the player exists.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerPreLoginEvent extends Event {
    private final String name;
    private String kickMessage = "";

    public PlayerPreLoginEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setKickMessage(String message) {
        kickMessage = message;
    }
}
