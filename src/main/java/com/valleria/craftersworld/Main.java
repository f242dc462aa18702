/*
 * Creates one shared scoreboard, then registers the player and creature listeners and binds the
 * lobby command, each given this plug-in instance.
 */
package com.valleria.craftersworld;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin {

	public Scoreboard board;

	@Override
	public void onEnable() {
		board = getServer().getScoreboardManager().getNewScoreboard();
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		getServer().getPluginManager().registerEvents(new CreatureListener(this), this);
		getCommand("lobby").setExecutor(new Comando(this));
	}
}
