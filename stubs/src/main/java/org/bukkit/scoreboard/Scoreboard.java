// Stand-in for Bukkit's Scoreboard.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
	private final int number;
	private final List<Objective> objectives = new ArrayList<>();

	Scoreboard(int number) {
		this.number = number;
	}

	/**
	 * Taken names are accepted again; Bukkit throws IllegalArgumentException.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(name);
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives) {
			if (objective.getDisplaySlot() == slot) {
				return objective;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		Objective sidebar = getObjective(DisplaySlot.SIDEBAR);
		return "#" + number + (sidebar == null ? "" : " " + sidebar);
	}
}
