/*
 * Registers the block-flow listener at startup and answers three player commands from the plugin
 * config. /skyblockores reload rereads config.yml when the player holds skyblockores.reload;
 * otherwise /skyblockores, /ores and /cobblestone all print the same rate table. The table comes
 * from the "blocktypes" section: the player's tier is the last key there whose skyblockores.<key>
 * permission they hold, falling back to "default", and each material under that tier is listed
 * with its integer percentage. Message texts are read from "messages.*" keys.
 */
package me.bukkit.skyblockores;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
		
	public void onEnable(){
		
		this.getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		// Copying defaults and then saving writes any keys missing from config.yml out from the
		// bundled defaults, so the later lookups of "messages" and "blocktypes" find them.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
	}

	public void onDisable(){
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		//Command for SkyBlockOres
		if (cmd.getName().equalsIgnoreCase("skyblockores") && sender instanceof Player) {
			Player p = (Player) sender;
			
			// Only exactly one argument equal to "reload" reloads; no arguments, or any other
			// arguments, show the rate table instead.
			if(args.length == 1 && args[0].equalsIgnoreCase("reload")){
				
				if(p.hasPermission("skyblockores.reload")){
					
					this.reloadConfig();
					p.sendMessage(this.getConfig().getString("messages.configReloaded"));
					
				}
				else{
					p.sendMessage(this.getConfig().getString("messages.noPermission"));
				}
				
			}
			else{
				
				if(p.hasPermission("skyblockores.info")){
					String permName = null;
					int rate = 0;
					
					// The loop keeps overwriting permName, so with keys vip then mvp and both
					// permissions held, mvp is the tier shown.
					for(String perm : this.getConfig().getConfigurationSection("blocktypes").getKeys(false)){
					
						if(p.hasPermission("skyblockores." + perm)){
							permName = perm;
						}
					
					}
					
					if(permName != null){
						p.sendMessage(this.getConfig().getString("messages.youHavePermission").replace("{permission}", permName));
						p.sendMessage(this.getConfig().getString("messages.yourRates"));
						
						for(String material: this.getConfig().getConfigurationSection("blocktypes." + permName).getKeys(false)){
							rate = this.getConfig().getInt("blocktypes." + permName + "." + material);
							// §3 and §f are chat color codes, giving lines such as "COBBLESTONE:
							// 60%" with the name in dark aqua and the rate in white.
							p.sendMessage("§3" + material + ": §f" + rate + "%");
						}
						
					}
					else{
						p.sendMessage(this.getConfig().getString("messages.youHaveDefault"));
						p.sendMessage(this.getConfig().getString("messages.yourRates"));
						
						for(String material : this.getConfig().getConfigurationSection("blocktypes.default").getKeys(false)){
							rate = this.getConfig().getInt("blocktypes.default." + material);
							p.sendMessage("§3" + material + ": §f" + rate + "%");
						}
						
					}
					
				}
				else{
					p.sendMessage(this.getConfig().getString("messages.noPermission"));
				}
				
			}
			
		// Returning true stops Bukkit from printing the command's usage text.
		return true;
		}
		
		//Command for cobble & ores, shows the same rates as /skyblockores
		else if ((cmd.getName().equalsIgnoreCase("ores") || cmd.getName().equalsIgnoreCase("cobblestone")) && sender instanceof Player) {
			Player p = (Player) sender;
			
			if(p.hasPermission("skyblockores.info")){
				String permName = null;
				int rate = 0;
						
					for(String perm : this.getConfig().getConfigurationSection("blocktypes").getKeys(false)){
							
						if(p.hasPermission("skyblockores." + perm)){
							permName = perm;
						}
							
					}
						
					if(permName != null){
						p.sendMessage(this.getConfig().getString("messages.youHavePermission").replace("{permission}", permName));
						p.sendMessage(this.getConfig().getString("messages.yourRates"));
							
							for(String material: this.getConfig().getConfigurationSection("blocktypes." + permName).getKeys(false)){
								rate = this.getConfig().getInt("blocktypes." + permName + "." + material);
								p.sendMessage("§3" + material + ": §f" + rate + "%");
							}
							
						}
					else{
						p.sendMessage(this.getConfig().getString("messages.youHaveDefault"));
						p.sendMessage(this.getConfig().getString("messages.yourRates"));
								
						for(String material : this.getConfig().getConfigurationSection("blocktypes.default").getKeys(false)){
							rate = this.getConfig().getInt("blocktypes.default." + material);
							p.sendMessage("§3" + material + ": §f" + rate + "%");
						}
						
					}
						
			}
			else{
				p.sendMessage(this.getConfig().getString("messages.noPermission"));
			}
			
			return true;
			
		}
		else{
			// Console senders also reach this branch, so Bukkit prints the usage text for them
			// instead of any rates.
			return false;
		}
		
	}
	
}
