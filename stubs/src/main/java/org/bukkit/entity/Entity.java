// Stand-in for the Bukkit API
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
	final Location loc;

	//Stands in the world of its location
	public Entity(Location loc, String... permissions){
		super(permissions);
		this.loc = loc;
		loc.getWorld().entities.add(this);
	}

	public Location getLocation(){
		return loc;
	}
}
