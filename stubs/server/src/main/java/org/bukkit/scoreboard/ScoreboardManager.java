// Stand-in for the Spigot 1.8.8 server: hands out new scoreboards.
package org.bukkit.scoreboard;

public class ScoreboardManager {
    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
