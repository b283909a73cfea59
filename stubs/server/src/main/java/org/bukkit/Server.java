// Stand-in for the Spigot 1.8.8 server: the server as a plugin sees it.
package org.bukkit;

import org.bukkit.plugin.messaging.Messenger;

public interface Server {
    Messenger getMessenger();
}
