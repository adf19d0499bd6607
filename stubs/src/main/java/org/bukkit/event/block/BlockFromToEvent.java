// Stand-in for the Bukkit API
package org.bukkit.event.block;

import org.bukkit.block.Block;

//A liquid block flows into another block
public class BlockFromToEvent {
	final Block block, toBlock;

	public BlockFromToEvent(Block block, Block toBlock){
		this.block = block;
		this.toBlock = toBlock;
	}

	public Block getBlock(){
		return block;
	}

	public Block getToBlock(){
		return toBlock;
	}
}
