/*
 * Sets up the lobby world named "world". Joining players are prepared by rank and sent to its
 * spawn. Inside that world, dropping to Y 30 or lower returns a player to spawn, hunger is kept
 * full, damage is zeroed and non-operators cannot break blocks. Operators get a greeting and
 * creative mode; everyone else gets a broadcast, adventure mode, 60 maximum health and reset
 * experience.
 */
package com.valleria.craftersworld;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	private final Main plugin;

	public PlayerListener(Main instance) {
		this.plugin = instance;
	}
	
	/**
	 * At LOWEST priority this runs before other join listeners, so those see the player already
	 * with their game mode, at spawn and using the shared board.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerJoin(PlayerJoinEvent event) throws IOException {
		final Player player = event.getPlayer();
		
		if (player.isOp()) {
			player.sendMessage("Bienvenido Admin: " + ChatColor.AQUA + player.getName());
			player.setGameMode(GameMode.CREATIVE);
		} else {
			plugin.getServer().broadcastMessage("Se ha conectado " + player.getName()); 
			plugin.getServer().getWorld("world").setPVP(false);
			player.setGameMode(GameMode.ADVENTURE);
			player.setCanPickupItems(false);
			// The maximum is raised before health is set, since Bukkit rejects a health value
			// above the current maximum.
			player.setMaxHealth(60);
			player.setHealth(60);
			player.setFoodLevel(20);
			player.setLevel(0);
			player.setExp(0f);
		}	
		plugin.getServer().getWorld("world").setSpawnLocation(376, 53, 207);
		player.teleport(plugin.getServer().getWorld("world").getSpawnLocation()); 
		player.setScoreboard(plugin.board);  
	}    
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		final Player p = event.getPlayer();
	}		
  
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		// Uses the block Y, so standing at 30.9 counts as 30 and triggers the teleport to the
		// world's current spawn.
		if (p.getWorld().getName().equalsIgnoreCase("world") & (p.getLocation().getBlockY() <= 30))
		p.teleport(p.getWorld().getSpawnLocation());	
		// Any food level under 19 is put back to 20, so the bar stays nearly full while moving in
		// the lobby.
		if (p.getWorld().getName().equalsIgnoreCase("world") && p.getFoodLevel() < 19) {
			p.setFoodLevel(20);
		}
	}
	
	@EventHandler
	public void PlayerDamage(EntityDamageEvent event){		
		String mundo =event.getEntity().getWorld().getName();
		
		// This zeroes damage for every entity in that world, not only for players.
		if (mundo.equalsIgnoreCase("world")){
			event.setDamage(0);
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBreak(BlockBreakEvent event) {
		final Player player = event.getPlayer();
		String mundo = event.getBlock().getWorld().getName();
		
		int px = event.getBlock().getLocation().getBlockX();
		int py = event.getBlock().getLocation().getBlockY();
		int pz = event.getBlock().getLocation().getBlockZ();
		
		// Operators may break blocks anywhere; other players are blocked only in "world".
		if (!player.isOp() & mundo.equalsIgnoreCase("world"))  {
			event.setCancelled(true);			
		} 
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {

	}

}
