/*
 * Cancels creature spawns inside a fixed parkour area. A spawn is blocked only when its world is
 * Fluency or Hebertism, its block X lies in 49 to 96 and its block Z in 40 to 140, and its entity
 * type is one of those listed. Spawns anywhere else, or of any type not listed, go ahead
 * untouched. The handler runs at HIGHEST priority, so its cancel comes after the decisions of
 * lower-priority listeners.
 */
package com.valleria.craftersworld;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CreatureListener implements Listener {
	private final Main plugin;

	public CreatureListener(Main instance) {
		this.plugin = instance;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCreatureSpawnEvent(CreatureSpawnEvent event) {
		boolean parkour = true;        
        EntityType type = event.getEntity().getType();
        String map = event.getEntity().getLocation().getWorld().getName();
        		
        //***********Limite Mapa X,Z para cancelar Creature
        		int px= event.getLocation().getBlockX();
        		int py= event.getLocation().getBlockY();
        		int pz= event.getLocation().getBlockZ();
        		
        		// The world name is matched without regard to case, so "fluency" or "HEBERTISM"
        		// also qualify.
        		parkour = map.equalsIgnoreCase("Fluency") || map.equalsIgnoreCase("Hebertism");
        		
        		// Both bounds are inclusive and are ANDed onto the world test: X=49 with Z=140
        		// keeps parkour true, while X=48 or Z=141 turns it false and lets the spawn
        		// happen.
        		parkour = parkour & (px>=49) & (px<=96);
        		parkour = parkour & (pz>=40) & (pz<=140);
        	
        //***********Cancelar Creature Event
        		
        		
        		if (parkour) { 
        			//VANILLA
        			if ((type == EntityType.BAT)) {  event.setCancelled(true);  }
        			// Each check stands on its own and only ever cancels, never uncancels. A
        			// matching type sets the event cancelled, and a type not in this list, such as
        			// GUARDIAN or SILVERFISH, still spawns inside the area.
        			if ((type == EntityType.BLAZE)) { event.setCancelled(true); }
        			if ((type == EntityType.CAVE_SPIDER)) {  event.setCancelled(true); }
        			if ((type == EntityType.CHICKEN)) {  event.setCancelled(true); }
        			if ((type == EntityType.COW)) {  event.setCancelled(true); }
        			if ((type == EntityType.CREEPER)) { event.setCancelled(true); }
        			if ((type == EntityType.ENDERMAN)) {  event.setCancelled(true); }
        			if ((type == EntityType.ENDERMITE)) {  event.setCancelled(true); }
        			if ((type == EntityType.ENDER_CRYSTAL)) {  event.setCancelled(true); }
        			if ((type == EntityType.GHAST)) {  event.setCancelled(true); }
        			if ((type == EntityType.GIANT)) {  event.setCancelled(true); }  
        					
        			if ((type == EntityType.HORSE)) {  event.setCancelled(true); }
        			if ((type == EntityType.IRON_GOLEM)) {  event.setCancelled(true); }
        			if ((type == EntityType.LEASH_HITCH)) {  event.setCancelled(true); }
        			if ((type == EntityType.MAGMA_CUBE)) {  event.setCancelled(true); }
        			if ((type == EntityType.OCELOT)) {  event.setCancelled(true); }
        			if ((type == EntityType.PIG)) {  event.setCancelled(true); }
        			if ((type == EntityType.PIG_ZOMBIE)) {  event.setCancelled(true); }
        			if ((type == EntityType.RABBIT)) {  event.setCancelled(true); }
        			
        			if ((type == EntityType.SHEEP)) {  event.setCancelled(true); }
        			if ((type == EntityType.SHULKER)) {  event.setCancelled(true); }
        			if ((type == EntityType.SKELETON)) {  event.setCancelled(true); }
        			if ((type == EntityType.SLIME)) {  event.setCancelled(true); }
        			if ((type == EntityType.SMALL_FIREBALL)) {  event.setCancelled(true); }
        			if ((type == EntityType.SNOWMAN)) {  event.setCancelled(true); }
        			if ((type == EntityType.SPIDER)) {  event.setCancelled(true); }
        			if ((type == EntityType.SQUID)) {  event.setCancelled(true); }
        			
        			if ((type == EntityType.VILLAGER)) {  event.setCancelled(true); }
        			if ((type == EntityType.WITCH)) {  event.setCancelled(true); }
        			if ((type == EntityType.WITHER)) { event.setCancelled(true); }
        			if ((type == EntityType.WITHER_SKULL)) {  event.setCancelled(true); }
        			if ((type == EntityType.WOLF)) {  event.setCancelled(true); }
        			if ((type == EntityType.ZOMBIE)) {  event.setCancelled(true); }
        		}
	}
}
