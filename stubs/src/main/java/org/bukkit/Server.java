// Stand-in for the Minecraft server and its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final JavaPlugin plugin;

	// Makes the world "world", then loads and enables the plug-in that /plugin.yml names.
	public Server() throws IOException, ReflectiveOperationException {
		Bukkit.server = this;
		loadWorld("world");
		BufferedReader yml = new BufferedReader(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"), "UTF-8"));
		String main = null;
		boolean inCommands = false;
		for (String line; (line = yml.readLine()) != null;) {
			if (!line.startsWith(" ")) {
				inCommands = line.startsWith("commands:");
				main = line.startsWith("main:") ? line.substring(5).trim() : main;
			} else if (inCommands && line.matches("  \\S+:\\s*")) {
				// Only keys indented by two spaces under commands: count; Bukkit parses plugin.yml
				// as full YAML.
				commands.put(line.trim().replace(":", ""), new PluginCommand());
			}
		}
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public World loadWorld(String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World(this, name));
		}
		return worlds.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Prints to standard output, where Bukkit sends the message to every online player.
	 */
	public void broadcastMessage(String message) {
		System.out.println("[all] " + message);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	// A player appears at the spawn of "world", then PlayerJoinEvent.
	public Player join(String name, boolean op) {
		Player player = new Player(name, op, getWorld("world").getSpawnLocation());
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/**
	 * Console driver with no Bukkit counterpart: reads lines such as join NAME [op], spawn TYPE
	 * WORLD X Y Z, or move, food, hit, break and cmd followed by a player name, then prints that
	 * player's state; a RuntimeException prints an error line and reading goes on.
	 */
	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				Player p = line.trim().isEmpty() ? null : server.run(line.trim().split("\\s+"));
				if (p != null) {
					System.out.println(p.getName() + ": " + p.getLocation() + " " + p.getGameMode() + " health "
							+ p.getHealth() + "/" + p.getMaxHealth() + " food " + p.getFoodLevel() + " level " + p.getLevel()
							+ " exp " + p.getExp() + " pickup " + p.getCanPickupItems() + " pvp " + p.getWorld().getPVP()
							+ " board " + p.getScoreboard());
				}
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	private Player run(String[] w) {
		if (w[0].equals("join")) {
			return join(w[1], w.length > 2 && w[2].equals("op"));
		}
		if (w[0].equals("spawn")) {
			report(new CreatureSpawnEvent(new Entity(EntityType.valueOf(w[1]), at(w))));
			return null;
		}
		Player p = players.get(w[1]);
		if (p == null) {
			throw new IllegalArgumentException("unknown player " + w[1]);
		}
		switch (w[0]) {
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(p));
			players.remove(p.getName());
			break;
		case "move":
			p.teleport(at(w));
			pluginManager.callEvent(new PlayerMoveEvent(p));
			break;
		case "food":
			p.setFoodLevel(Integer.parseInt(w[2]));
			break;
		case "hit":
			EntityDamageEvent hit = new EntityDamageEvent(p, Double.parseDouble(w[2]));
			pluginManager.callEvent(hit);
			// Health drops by the damage left after listeners, never below 0.
			p.setHealth(Math.max(0, p.getHealth() - hit.getDamage()));
			break;
		case "break":
			report(new BlockBreakEvent(new Block(at(w)), p));
			break;
		case "cmd":
			dispatchCommand(p, String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
			break;
		default:
			throw new IllegalArgumentException("unknown line " + w[0]);
		}
		return p;
	}

	// WORLD X Y Z from the third word on
	private Location at(String[] w) {
		return new Location(loadWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
	}

	private void report(Event event) {
		pluginManager.callEvent(event);
		System.out.println(event.isCancelled() ? "cancelled" : "allowed");
	}
}
