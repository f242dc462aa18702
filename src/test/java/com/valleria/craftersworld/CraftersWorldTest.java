/*
 * Drives the plug-in through the stub server: each test starts a fresh Server, which loads and
 * enables the plug-in, with standard output captured so chat and broadcast lines can be matched as
 * text. Tests then fire events or commands and check player state, event cancellation and the
 * sidebar text of scoreboards. Helpers build locations in worlds loaded on first use, fire an
 * event and hand it back, and move a player by teleporting before firing PlayerMoveEvent, so
 * listeners see the new position. The last test drives ScoreboardGames directly through a parkour
 * race on map two and then map one.
 */
package com.valleria.craftersworld;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Before;
import org.junit.Test;

public class CraftersWorldTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// System.out is replaced before the Server is built, so every line the stub player and
		// server print collects in out for printed() to match.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// A new Server per test resets Bukkit.server, the worlds, players and listeners, and runs
		// onEnable again.
		server = new Server();
	}

	private Location at(String world, int x, int y, int z) {
		return new Location(server.loadWorld(world), x, y, z);
	}

	private <E extends Event> E call(E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private String printed() throws Exception {
		return out.toString("UTF-8");
	}

	private String sidebar(Player p) {
		return String.valueOf(p.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
	}

	/**
	 * True when no listener cancelled the spawn; y is fixed at 70, so the cases vary only the
	 * world, x and z.
	 */
	private boolean spawns(EntityType type, String world, int x, int z) {
		return !call(new CreatureSpawnEvent(new Entity(type, at(world, x, 70, z)))).isCancelled();
	}

	/**
	 * Teleports first, because the stub PlayerMoveEvent carries no from or to, so listeners read
	 * the player's current location.
	 */
	private Player moved(Player p, Location to) {
		p.teleport(to);
		return call(new PlayerMoveEvent(p)).getPlayer();
	}

	/**
	 * The stub world spawn starts at 0 64 0, so 376 53 207 must have been set by the plug-in;
	 * assertSame also requires the world's own spawn object and the plug-in's shared board.
	 */
	private void assertAtSpawn(Player p) {
		assertEquals("world 376 53 207", p.getLocation().toString());
		assertSame(server.getWorld("world").getSpawnLocation(), p.getLocation());
		assertSame(((Main) server.getPlugin()).board, p.getScoreboard());
	}

	@Test
	public void lobbyTakesThePlayerToTheSpawnOfWorld() {
		Player bob = server.join("bob", false);
		bob.teleport(at("Fluency", 60, 70, 50));
		server.dispatchCommand(bob, "lobby");
		assertAtSpawn(bob);
	}

	@Test
	public void anOpIsWelcomedInCreative() throws Exception {
		Player ana = server.join("ana", true);
		assertTrue(printed().contains("[to ana] Bienvenido Admin: \u00a7bana"));
		assertEquals(GameMode.CREATIVE, ana.getGameMode());
		assertAtSpawn(ana);
	}

	@Test
	public void aPlayerIsAnnouncedAndResetOnEveryJoin() throws Exception {
		Player bob = server.join("bob", false);
		bob.setGameMode(GameMode.SURVIVAL);
		bob.setCanPickupItems(true);
		bob.setHealth(7);
		bob.setFoodLevel(3);
		bob.setLevel(4);
		bob.setExp(0.5f);
		bob.teleport(at("Fluency", 60, 70, 50));
		server.getWorld("world").setPVP(true);
		call(new PlayerJoinEvent(bob));
		assertTrue(printed().contains("[all] Se ha conectado bob"));
		assertFalse(server.getWorld("world").getPVP());
		assertEquals(GameMode.ADVENTURE, bob.getGameMode());
		assertFalse(bob.getCanPickupItems());
		assertEquals(60, bob.getMaxHealth(), 0);
		assertEquals(60, bob.getHealth(), 0);
		assertEquals(20, bob.getFoodLevel());
		assertEquals(0, bob.getLevel());
		assertEquals(0, bob.getExp(), 0);
		assertAtSpawn(bob);
	}

	@Test
	public void inWorldAFallReturnsToSpawnAndHungerIsRefilled() {
		Player bob = server.join("bob", false);
		// Y 31 is kept but Y 30 sends the player back to spawn, so the fall limit in world lies
		// between them.
		assertEquals("world 380 31 200", moved(bob, at("world", 380, 31, 200)).getLocation().toString());
		assertAtSpawn(moved(bob, at("world", 380, 30, 200)));
		// Food 19 is left alone while 18 is refilled to 20; in Fluency neither the drop to Y 10
		// nor food 5 is touched.
		bob.setFoodLevel(19);
		assertEquals(19, moved(bob, at("world", 380, 60, 200)).getFoodLevel());
		bob.setFoodLevel(18);
		assertEquals(20, moved(bob, at("world", 380, 60, 200)).getFoodLevel());
		bob.setFoodLevel(5);
		assertEquals("Fluency 60 10 50", moved(bob, at("Fluency", 60, 10, 50)).getLocation().toString());
		assertEquals(5, bob.getFoodLevel());
	}

	@Test
	public void damageIsZeroOnlyInWorld() {
		Player bob = server.join("bob", false);
		// The joined player stands at the spawn of world, where damage 5 becomes 0; after moving
		// to Fluency it stays 5.
		assertEquals(0, call(new EntityDamageEvent(bob, 5)).getDamage(), 0);
		assertEquals(5, call(new EntityDamageEvent(moved(bob, at("Fluency", 60, 70, 50)), 5)).getDamage(), 0);
	}

	@Test
	public void onlyOpsBreakBlocksInWorld() {
		Player bob = server.join("bob", false);
		Player ana = server.join("ana", true);
		// The same block in world is cancelled for bob and allowed for the op ana, and allowed for
		// bob in Fluency.
		assertTrue(call(new BlockBreakEvent(new Block(at("world", 1, 60, 1)), bob)).isCancelled());
		assertFalse(call(new BlockBreakEvent(new Block(at("world", 1, 60, 1)), ana)).isCancelled());
		assertFalse(call(new BlockBreakEvent(new Block(at("Fluency", 1, 60, 1)), bob)).isCancelled());
	}

	@Test
	public void listedCreaturesDoNotSpawnInTheParkourBoxes() {
		// A cow at Fluency 49,40 and a zombie at hebertism 96,140 are cancelled, while in Fluency
		// x 48 and 97 (at z 90) and z 39 and 141 (at x 70) are allowed, marking the edges; the
		// same kind of point in world and a silverfish inside the Fluency box both spawn.
		assertFalse(spawns(EntityType.COW, "Fluency", 49, 40));
		assertFalse(spawns(EntityType.ZOMBIE, "hebertism", 96, 140));
		assertTrue(spawns(EntityType.COW, "Fluency", 48, 90) && spawns(EntityType.COW, "Fluency", 97, 90));
		assertTrue(spawns(EntityType.COW, "Fluency", 70, 39) && spawns(EntityType.COW, "Fluency", 70, 141));
		assertTrue(spawns(EntityType.COW, "world", 60, 50));
		assertTrue(spawns(EntityType.SILVERFISH, "Fluency", 60, 50));
	}

	@Test
	public void aParkourRaceOnMapTwo() throws Exception {
		Player ana = server.join("ana", false), bob = server.join("bob", false);
		// Four players join but cid is moved to Fluency, and the sidebar shows a player count of
		// 3.
		Player cid = moved(server.join("cid", false), at("Fluency", 60, 70, 50));
		Player dan = server.join("dan", false);
		List<Player> players = Arrays.asList(ana, bob, cid, dan);
		ScoreboardGames games = new ScoreboardGames(2);
		games.setMapParkour(2);
		games.sendPlayerScoreboard(ana, "parkour", 0);
		assertEquals("'Parkour Race' {N\u00ba JUGADORES=3}", sidebar(ana));

		games.getDateInitial();
		games.setPlayersCounterInitial(players);
		games.setOnCounter(true, "parkour");
		out.reset();
		// With the counter on, only cid gets the countdown line, at 4 or 5 seconds depending on
		// timing; once it is off, CuentaRegresiva prints nothing.
		games.CuentaRegresiva();
		assertTrue(printed().matches("\\[to cid\\] \u00a73Parkour Race empieza en: \u00a7e[45] segundos\\s*"));
		games.setOnCounter(false, "parkour");
		out.reset();
		games.CuentaRegresiva();
		assertEquals("", printed());

		// ana, bob and cid are sent scores 30, 10 and 20 in turn; after sleeping just over a
		// second, dan reaches the goal, shows 1 and the title reads 00:01.
		int[] times = { 30, 10, 20 };
		for (int i = 0; i < times.length; i++) {
			games.setScoreParkour(times[i]);
			games.sendPlayerScoreboard(players.get(i), "parkour", 1);
		}
		Thread.sleep(1100);
		games.PlayerGoal(dan);
		games.sendPlayerScoreboard(dan, "parkour", 1);
		games.updateTime();
		assertEquals("'Tiempo: \u00a7300:01' {ana=30, bob=10, cid=20, dan=1}", sidebar(dan));

		// Ranks lowest score first: dan 1, bob 10, cid 20 and ana 30 become places 1 to 4,
		// coloured gold, gray, aqua and black.
		games.FinalScoreboard(players, "parkour", 2);
		assertEquals("'test' {\u00a76dan=1, \u00a77bob=2, \u00a7bcid=3, \u00a70ana=4}", sidebar(dan));
		games.setScoreParkour(1);
		games.sendPlayerScoreboard(ana, "parkour", 1);
		// After ana is sent score 1, getPlayerWin still returns dan, and closing ana's board
		// leaves her with no sidebar.
		assertSame(dan, games.getPlayerWin(players));
		games.closePlayerScoreboard(ana);
		assertEquals("null", sidebar(ana));

		// On map one, ana and bob both end up as gold place 1.
		games.setMapParkour(1);
		games.sendPlayerScoreboard(ana, "parkour", 1);
		games.sendPlayerScoreboard(bob, "parkour", 1);
		games.FinalScoreboard(Arrays.asList(ana, bob), "parkour", 2);
		assertEquals("'test' {\u00a76ana=1, \u00a76bob=1}", sidebar(bob));
	}
}
