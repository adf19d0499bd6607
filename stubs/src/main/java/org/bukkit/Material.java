// Stand-in for the Bukkit API
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), COBBLESTONE(4), WATER(8), STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11),
	GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), DIAMOND_ORE(56);

	final int id;

	Material(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	//The constant of exactly that name, or null
	public static Material getMaterial(String name){
		for(Material m : values()){
			if(m.name().equals(name)) return m;
		}
		return null;
	}
}
