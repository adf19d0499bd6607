// Stand-in for the Bukkit API
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	final Location loc;

	public Block(Location loc){
		this.loc = loc;
	}

	public Material getType(){
		return getWorld().getType(loc);
	}

	public int getTypeId(){
		return getType().getId();
	}

	/**
	 * Only stores the type; Bukkit's setType also applies physics.
	 */
	public void setType(Material type){
		getWorld().setType(loc, type);
	}

	public Block getRelative(BlockFace face, int distance){
		return new Block(new Location(getWorld(), loc.x + face.x * distance, loc.y + face.y * distance, loc.z + face.z * distance));
	}

	public Location getLocation(){
		return loc;
	}

	public World getWorld(){
		return loc.getWorld();
	}
}
