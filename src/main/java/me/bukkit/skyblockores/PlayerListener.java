package me.bukkit.skyblockores;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;

public class PlayerListener implements Listener{
	
	public Main plugin;
	//Keeps the plugin instance; Main.onEnable registers this listener
	public PlayerListener(Main instance) {
		plugin = instance;
	}
	
	@EventHandler
	//Event to check if random blocktypes should be selected
	public void onFromTo(BlockFromToEvent e){
		
		// Ids 8 and 9 count as one liquid and 10 and 11 as the other. Only flows into a block of
		// id 0 are considered.
		if(e.getBlock().getTypeId() >= 8 && e.getBlock().getTypeId() <= 11){
			if(e.getToBlock().getTypeId() == 0){
				
				if(generatesCobble(e.getBlock().getTypeId(), e.getToBlock()) == true){
					String permName = null;
					
					// Permission keys are the outer loop, so the last key held by any player in
					// the chunk wins, whichever player holds it. Players outside this chunk are
					// not counted.
					for(String perm : plugin.getConfig().getConfigurationSection("blocktypes").getKeys(false)){
						
						// This is never null here, because generatesCobble just returned true for
						// the same arguments.
						for(Entity entity : getLocation(e.getBlock().getTypeId(), e.getToBlock()).getChunk().getEntities()){
							if(entity instanceof Player){
								
								if(entity.hasPermission("skyblockores." + perm)){
									permName = perm;
								}
								
							}
						}
							
					}
					
					if(permName != null){
						
						int total = 0;
						int slotEnd = 0;
						int arrayId = 0;
						int i = 0;
						
						// Each material fills as many consecutive slots as its value, up to the last slot. For example,
						// values 60 and 40 fill slots 0-59 and 60-99.
						String[] types = new String[50];
						String[] percentage = new String[256];
						
						for(String material : plugin.getConfig().getConfigurationSection("blocktypes."+ permName).getKeys(false)){
								
							total = total + plugin.getConfig().getInt("blocktypes." + permName + "." + material);
							slotEnd = slotEnd + plugin.getConfig().getInt("blocktypes." + permName + "." + material);
							types[arrayId] = material;
							arrayId++;

							//One slot per percent for this material
							while(i < slotEnd && i < percentage.length){
								percentage[i] = material;
								i++;
							}
							
						}
				
						// The table is used only when the values sum to exactly 100, so slots 0-99
						// are all filled. Otherwise players in the chunk get a message and no
						// block is set.
						if(total == 100){
							
								// Blocks are set only in the world named by the world key. If no
								// world has that name, the comparison is never true.
								if(getWorld(e.getBlock().getTypeId(), e.getToBlock()) == Bukkit.getWorld(plugin.getConfig().getString("world"))){
									
									Location loc = getLocation(e.getBlock().getTypeId(), e.getToBlock());
									// This gives 0 to 99, so each material's chance equals its
									// value in percent.
									int random = (int)(Math.random() * 100);
									// It replaces the target block of the flow, not the source
									// liquid.
									e.getBlock().getWorld().getBlockAt(loc).setType(Material.getMaterial(percentage[random]));
										
								}
						
						}
						else{
							for(Entity entity : getLocation(e.getBlock().getTypeId(), e.getToBlock()).getChunk().getEntities()){
								if(entity instanceof Player){
									entity.sendMessage(plugin.getConfig().getString("messages.didYouSleepInSchool"));
								}
							}

						}
						
					}
					else{
						
						int total = 0;
						int slotEnd = 0;
						int arrayId = 0;
						int i = 0;
						
						String[] types = new String[50];
						String[] percentage = new String[256];
						
						// This builds the same slot table as above, from blocktypes.default.
						for(String material : plugin.getConfig().getConfigurationSection("blocktypes.default").getKeys(false)){
						
							total = total + plugin.getConfig().getInt("blocktypes.default." + material);
							slotEnd = slotEnd + plugin.getConfig().getInt("blocktypes.default." + material);
							types[arrayId] = material;
							arrayId++;

							//One slot per percent for this material
							while(i < slotEnd && i < percentage.length){
								percentage[i] = material;
								i++;
							}
							
						}
						
						if(total == 100){
							
								if(getWorld(e.getBlock().getTypeId(), e.getToBlock()) == Bukkit.getWorld(plugin.getConfig().getString("world"))){
									
									Location loc = getLocation(e.getBlock().getTypeId(), e.getToBlock());
									int random = (int)(Math.random() * 100);
									e.getBlock().getWorld().getBlockAt(loc).setType(Material.getMaterial(percentage[random]));
									
								}
					
						}
						else{
							for(Entity entity : getLocation(e.getBlock().getTypeId(), e.getToBlock()).getChunk().getEntities()){
								if(entity instanceof Player){
									entity.sendMessage(plugin.getConfig().getString("messages.didYouSleepInSchool"));
								}
							}
	
						}
						
					}
				
				}
					
			}
		
		}
			
	}
	
	//A list of blockfaces to check for the opposite liquid near the block
	private final BlockFace[] faces = new BlockFace[]{
			BlockFace.SELF, BlockFace.UP, 
			BlockFace.DOWN, BlockFace.NORTH, 
			BlockFace.EAST, BlockFace.SOUTH,
			BlockFace.WEST
			};
	
	//True if the opposite liquid is next to the block, so cobble would generate
	public boolean generatesCobble(int id, Block b){
		
		// SELF is included, so the target block itself is checked too. Ids 8 and 9 look for 10 or
		// 11, and any other id looks for 8 or 9.
		for(BlockFace face : faces){
			if(b.getRelative(face, 1).getTypeId() == (id == 8 || id == 9 ? 10 : 8)
					|| b.getRelative(face, 1).getTypeId() == (id == 8 || id == 9 ? 11 : 9)){
				return true;
			}
		}
		return false;
	}
	
	//Gets the location of the block if the opposite liquid is next to it, otherwise null
	public Location getLocation(int id, Block b){
		Location loc = null;
		for(BlockFace face : faces){
			if(b.getRelative(face, 1).getTypeId() == (id == 8 || id == 9 ? 10 : 8)
					|| b.getRelative(face, 1).getTypeId() == (id == 8 || id == 9 ? 11 : 9)){
				loc = b.getLocation();
			}
		}
		return loc;
	}
	//Gets the world of the block if the opposite liquid is next to it, otherwise null
		public World getWorld(int id, Block b){
			World w = null;
			for(BlockFace face : faces){
				if(b.getRelative(face, 1).getTypeId() == (id == 8 || id == 9 ? 10 : 8)
						|| b.getRelative(face, 1).getTypeId() == (id == 8 || id == 9 ? 11 : 9)){
					w = b.getLocation().getWorld();
				}
			}
			return w;
		}
}
