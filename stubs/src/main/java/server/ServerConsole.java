// Stand-in for a Bukkit server's console: one world and one player, then commands, blocks and flows from standard input
package server;

import java.io.File;
import java.util.Scanner;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerConsole {

	//The arguments are the player's permission nodes
	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server("world");
		World world = server.getWorld("world");
		Player player = new Player(new Location(world, 0, 64, 0), args);
		JavaPlugin plugin = server.load(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			String line = in.nextLine().trim();
			String[] w = line.split(" +");
			if(line.startsWith("/")) server.dispatch(player, line.substring(1));
			else if(w[0].equals("console")) server.dispatch(new CommandSender(), line.substring(7));
			else if(w[0].equals("set")) block(world, w, 2).setType(Material.getMaterial(w[1]));
			else if(w[0].equals("flow")){
				Block to = block(world, w, 4);
				server.getPluginManager().callEvent(new BlockFromToEvent(block(world, w, 1), to));
				System.out.println(to.getType());
			}
		}
		plugin.onDisable();
	}

	//The block at the three numbers from w[i]
	static Block block(World world, String[] w, int i){
		return world.getBlockAt(new Location(world, Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2])));
	}
}
