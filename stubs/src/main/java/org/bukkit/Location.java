// Stand-in for the Bukkit API
package org.bukkit;

public class Location {
	final World world;
	/**
	 * Bukkit's Location keeps double coordinates; this stub keeps ints.
	 */
	public final int x, y, z;

	public Location(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld(){
		return world;
	}

	public Chunk getChunk(){
		return new Chunk(world, x >> 4, z >> 4);
	}
}
