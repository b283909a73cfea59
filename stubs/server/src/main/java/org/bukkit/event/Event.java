// Stand-in for the Spigot 1.8.8 server: the base of all events; what a cancelled event would change is left undone by the server.
package org.bukkit.event;

/**
 * Every event can be cancelled here, unlike Bukkit, where only Cancellable events can be.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
