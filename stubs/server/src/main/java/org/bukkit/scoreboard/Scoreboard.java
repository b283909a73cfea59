// Stand-in for the Spigot 1.8.8 server: a scoreboard with named objectives.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<DisplaySlot, Objective> shown = new EnumMap<>(DisplaySlot.class);

    /**
     * Name length is not checked here, while Spigot 1.8 throws for an objective name longer than
     * 16 characters.
     */
    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        Objective objective = new Objective(this, name);
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        return shown.get(slot);
    }

    void display(DisplaySlot slot, Objective objective) {
        shown.put(slot, objective);
    }
}
