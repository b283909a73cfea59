// Stand-in for the Spigot 1.8.8 server: an objective: a title and scored lines.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard board;
    private String displayName;
    private final Map<String, Score> scores = new LinkedHashMap<>();

    Objective(Scoreboard board, String name) {
        this.board = board;
        this.displayName = name;
    }

    /**
     * Any length is accepted here, while Spigot 1.8 throws IllegalArgumentException for a display
     * name longer than 32 characters.
     */
    public void setDisplayName(String name) {
        displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        board.display(slot, this);
    }

    public Score getScore(String entry) {
        Score score = scores.get(entry);
        if (score == null) {
            score = new Score();
            scores.put(entry, score);
        }
        return score;
    }

    public Map<String, Score> getScores() {
        return scores;
    }
}
