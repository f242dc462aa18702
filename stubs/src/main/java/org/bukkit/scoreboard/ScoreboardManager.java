// Stand-in for Bukkit's ScoreboardManager.
package org.bukkit.scoreboard;

public class ScoreboardManager {
	private int boards;

	public Scoreboard getNewScoreboard() {
		return new Scoreboard(++boards);
	}
}
