// Stand-in for the Bukkit API
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	//Blocks that were set, by "x y z"; every other block is AIR
	final Map<String, Material> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();

	public Block getBlockAt(Location loc){
		return new Block(loc);
	}

	public Material getType(Location loc){
		return blocks.getOrDefault(loc.x + " " + loc.y + " " + loc.z, Material.AIR);
	}

	public void setType(Location loc, Material type){
		blocks.put(loc.x + " " + loc.y + " " + loc.z, type);
	}
}
