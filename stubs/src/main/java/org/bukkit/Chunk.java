// Stand-in for the Bukkit API
package org.bukkit;

import org.bukkit.entity.Entity;

public class Chunk {
	final World world;
	final int x, z;

	Chunk(World world, int x, int z){
		this.world = world;
		this.x = x;
		this.z = z;
	}

	//The world's entities that stand in this 16x16 column
	public Entity[] getEntities(){
		return world.entities.stream().filter(e -> e.getLocation().x >> 4 == x && e.getLocation().z >> 4 == z).toArray(Entity[]::new);
	}
}
