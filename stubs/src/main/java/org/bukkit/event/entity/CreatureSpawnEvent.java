// Stand-in for Bukkit's CreatureSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
	private final Entity entity;

	public CreatureSpawnEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}

	public Location getLocation() {
		return entity.getLocation();
	}
}
