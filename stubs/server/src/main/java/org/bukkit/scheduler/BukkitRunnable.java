// Stand-in for the Spigot 1.8.8 server: a task run on the server's ticks; the server's clock moves only when the console waits.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private static long now;
    private long next;
    private long period;
    private boolean cancelled;

    public void runTaskLater(Plugin plugin, long delay) {
        schedule(delay, 0);
    }

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        schedule(delay, period);
    }

    private void schedule(long delay, long period) {
        this.next = now + Math.max(1, delay);
        this.period = period;
        tasks.add(this);
    }

    public void cancel() {
        cancelled = true;
    }

    /** One server tick: every due task runs, in the order the tasks were scheduled. */
    public static void tick() {
        now++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.next > now) {
                continue;
            }
            try {
                task.run();
            } catch (Throwable e) {
                System.out.println("A task threw an exception:");
                e.printStackTrace(System.out);
            }
            // Period 0 runs once here; Bukkit repeats it every tick.
            if (task.period > 0) {
                task.next = now + task.period;
            } else {
                task.cancelled = true;
            }
        }
        tasks.removeIf(t -> t.cancelled);
    }
}
