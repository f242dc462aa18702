/*
 * Handles the lobby command: a player who runs it is sent to the spawn of the world named "world",
 * after that spawn is reset to fixed coordinates.
 */
package com.valleria.craftersworld;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Comando implements CommandExecutor {

	private final Main plugin;

	public Comando(Main instance) {
		this.plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {	 
		// Only a player can go to the lobby; for any other sender the command fails.
		if (!(sender instanceof Player)) {
			return false;
		}
		final Player player = (Player) sender;
		String mundo = player.getWorld().getName();
		
		// Any other label routed here does nothing but still returns true, so Bukkit shows no
		// usage message.
		if (label.equalsIgnoreCase("lobby")) {       
			plugin.getServer().getWorld("world").setSpawnLocation(376, 53, 207);
			player.teleport(plugin.getServer().getWorld("world").getSpawnLocation());
		}
		return true;
	}
}
