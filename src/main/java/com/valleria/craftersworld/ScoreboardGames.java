/*
 * Keeps per-map parkour scoreboards and race timing. For each map it builds three sidebar
 * scoreboards: announcer, running times and final ranking. It also keeps a start date, a
 * count-down date, an elapsed time and an active flag for each map. The current map, game type and
 * mode live in shared fields written by setMapParkour, sendPlayerScoreboard, setOnCounter and
 * FinalScoreboard and read by most other methods, so a map must be selected before anything
 * indexes by it. Timing rests on the start date from getDateInitial: CuentaRegresiva counts down
 * five seconds, updateTime shows the clock, PlayerGoal stores a finish time in seconds, and
 * FinalScoreboard ranks players by lowest time.
 */
package com.valleria.craftersworld;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardGames {
	private int totalmaps = 0;
	private Scoreboard[][] scoreboard;
	private final Scoreboard scoredefault;
	private Objective[][] objective;
	private Date[] dateInitial;
	private Date[] cuenta;
	private String tipo = "";
	private long[] elapsed;
	private boolean[] activo;
	/**
	 * Value written as a player's line by sendPlayerScoreboard in mode 1; it is set by PlayerGoal
	 * or setScoreParkour.
	 */
	private int score_parkour = 0;
	/**
	 * Zero-based row used to index every per-map array.
	 */
	private int mapa = 0;
	private int modo = 0;

	private List<Player> player_cuenta;

	public ScoreboardGames(int total) {
		totalmaps = total;
		int nmodos = 3;
		scoreboard = new Scoreboard[totalmaps][nmodos];
		objective = new Objective[totalmaps][nmodos];
		scoredefault = Bukkit.getScoreboardManager().getNewScoreboard();

		dateInitial = new Date[totalmaps];
		cuenta = new Date[totalmaps];
		elapsed = new long[totalmaps];
		activo = new boolean[totalmaps];
		// Inicia Total maps

		for (int i = 0; i < totalmaps; i++) {

			// Total Modos de juego, Parkour >> 0:Anunciador , 1:Gamers , 2:Score
			for (int j = 0; j < nmodos; j++) {
				// Each map and mode gets its own scoreboard, so sidebars of different maps and
				// phases never share lines. The objective uses dummy criteria, so its scores
				// change only when set by this class.
				scoreboard[i][j] = Bukkit.getScoreboardManager().getNewScoreboard();
				objective[i][j] = scoreboard[i][j].registerNewObjective("test", "dummy");
				objective[i][j].setDisplaySlot(DisplaySlot.SIDEBAR);
			}
		}
	}

	public void sendPlayerScoreboard(Player p, String t, int estado) {
		tipo = t;
		modo = estado;
		if (tipo.equalsIgnoreCase("parkour") & modo == 1) {

			// The player's line shows score_parkour as it stands, so a finish time must be stored
			// before this call.
			Score score = objective[mapa][modo].getScore(p.getName());
			score.setScore(score_parkour);
			p.setScoreboard(scoreboard[mapa][modo]);

		}

		if (tipo.equalsIgnoreCase("parkour") & modo == 0) {

			objective[mapa][modo].setDisplayName("Parkour Race");

			// The announcer line counts everyone in the player's current world; for example, four
			// players there shows 4.
			Score score = objective[mapa][modo].getScore("Nº JUGADORES");
			score.setScore(p.getWorld().getPlayers().size());
			p.setScoreboard(scoreboard[mapa][modo]);

		}
	}

	public void setScoreParkour(int s) {
		score_parkour = s;
	}

	public void setTotalParkour(int total) {
		totalmaps = total;
	}

	public void setMapParkour(int map) {
		// Callers number maps from 1, so map 1 selects row 0. Passing 0 gives -1, and every later
		// array read throws.
		mapa = map - 1;
	}

	public void closePlayerScoreboard(Player p) {
		p.setScoreboard(scoredefault);
	}

	public void updateTime() {
		if (tipo.equalsIgnoreCase("parkour") & modo == 1) {
			// The sidebar title becomes the time since this map's start date, formatted as minutes
			// and seconds.
			objective[mapa][modo].setDisplayName("Tiempo: " + ChatColor.DARK_AQUA + getCounterseconds("mm:ss", getCurrentDate()));
		}
	}

	public void CuentaRegresiva() {
		if (activo[mapa]) {
			getCounterInitial();

			// The count-down covers the first 5000 ms after the start date. For example, elapsed
			// 2300 gives (int)(5 - 2.3) = 2 seconds, and 4999 gives 0.
			if (tipo.equalsIgnoreCase("parkour") & elapsed[mapa] <= 5000) {
				// player_cuenta must already be set by setPlayersCounterInitial; players still in
				// "world" get no message.
				for (Player jug : player_cuenta) {
					if (!jug.getWorld().getName().equalsIgnoreCase("world")) {
						jug.sendMessage(ChatColor.DARK_AQUA + "Parkour Race empieza en: " + ChatColor.YELLOW + (int) (5 - elapsed[mapa] * 0.001) + " segundos");
					}
				}
			}
		} else {
			// A map that is not active has its elapsed time reset to 0.
			elapsed[mapa] = 0;
		}
	}

	public void setPlayersCounterInitial(List<Player> p) {
		player_cuenta = p;
	}

	/**
	 * Returns the player with the lowest mode-1 score on the current map. Because the test uses
	 * >=, the last of several equal scores wins: scores [40, 25, 25] return index 2. An empty list
	 * makes p.get(0) throw.
	 */
	public Player getPlayerWin(List<Player> p) {
		int[] puntajes = new int[p.size()];
		int i = 0;
		for (Player jug : p) {
			puntajes[i] = objective[mapa][1].getScore(jug.getName()).getScore();
			i++;
		}
		int min = 0;
		for (i = 1; i < puntajes.length; i++) {
			if (puntajes[min] >= puntajes[i]) {
				min = i;
			}
		}

		return p.get(min);
	}

	public void PlayerGoal(Player p) {
		score_parkour = getCounterseconds_int(getCurrentDate());
	}

	private Date getCurrentDate() {
		return new Date();
	}

	public void getDateInitial() {
		dateInitial[mapa] = new Date();
	}

	private String getCounterseconds(String format, Date date) {
		long t = date.getTime() - dateInitial[mapa].getTime();
		// The difference from the start date is written back into the date passed in, which is
		// then formatted with the given pattern.
		date.setTime(t);
		SimpleDateFormat ft = new SimpleDateFormat(format);
		return ft.format(date);
	}

	private int getCounterseconds_int(Date date) {
		long t = date.getTime() - dateInitial[mapa].getTime();
		Date elapsedDate = new Date();
		elapsedDate.setTime(t);
		// Minutes times 60 plus seconds gives whole seconds; hours are not counted.
		return elapsedDate.getSeconds() + elapsedDate.getMinutes() * 60;
	}

	public long getCounterInitial() {
		cuenta[mapa] = new Date();
		// dateInitial must be set by getDateInitial first, otherwise this is a NullPointerException.
		elapsed[mapa] = (cuenta[mapa].getTime() - dateInitial[mapa].getTime()); // Milisegundos						
		return elapsed[mapa];
	}

	public void setOnCounter(boolean act, String t) {
		tipo = t;
		activo[mapa] = act;
	}

	public void FinalScoreboard(List<Player> p, String t, int estado) {
		tipo = t;
		modo = estado;
		if (tipo.equalsIgnoreCase("parkour")) {
			String[] resultado = new String[p.size()];
			int[] puntajes = new int[p.size()];
			ChatColor[] colores = new ChatColor[p.size()];
			ChatColor[] podio = { ChatColor.GOLD, ChatColor.GRAY, ChatColor.AQUA };
			for (int k = 0; k < p.size(); k++) {
				// The first three ranks take gold, gray and aqua, and every later rank is black.
				colores[k] = k < podio.length ? podio[k] : ChatColor.BLACK;
			}

			int i = 0;
			for (Player jug : p) {
				puntajes[i] = objective[mapa][1].getScore(jug.getName()).getScore();
				i++;
			}

			// Se ordena el Array de Menor a Mayor
			for (int n = 0; n < puntajes.length - 1; n++) {
				for (int m = n; m < puntajes.length; m++) {
					if (puntajes[n] >= puntajes[m]) {
						int aux = puntajes[n];
						puntajes[n] = puntajes[m];
						puntajes[m] = aux;
					}
				}
			}

			// Rank j+1 goes to every player whose time is the j-th sorted time and not the one
			// before it, so tied players share one rank and each appears once.
			for (int j = 0; j < p.size(); j++) {
				for (Player jug : p) {
					if ((j == 0 || puntajes[j] != puntajes[j - 1]) && puntajes[j] == objective[mapa][1].getScore(jug.getName()).getScore()) {
						// The colour code is part of the entry name, so each player's line on the
						// final board is their name prefixed by the rank colour.
						Score score = objective[mapa][2].getScore(colores[j] + jug.getName());
						score.setScore(j + 1);
						jug.setScoreboard(scoreboard[mapa][2]);
					}
				}
			}

		}
	}
}
