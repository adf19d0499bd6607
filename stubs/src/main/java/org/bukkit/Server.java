// Stand-in for a Bukkit server: its worlds, and one plug-in loaded from plugin.yml
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final Map<String, World> worlds = new HashMap<>();
	JavaPlugin plugin;
	Map<String, Map<String, String>> commands;

	public Server(String... worldNames){
		for(String name : worldNames) worlds.put(name, new World());
		Bukkit.server = this;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public World getWorld(String name){
		return worlds.get(name);
	}

	//Creates and enables the class that plugin.yml names, with its data folder in pluginsFolder
	public JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
		commands = (Map<String, Map<String, String>>) yml.get("commands");
		plugin.onEnable();
		return plugin;
	}

	//Runs "command [args]" for the sender, who gets the usage when onCommand returns false
	public void dispatch(CommandSender sender, String line){
		String[] words = line.trim().split(" +");
		for(String name : commands.keySet()){
			if(name.equalsIgnoreCase(words[0])){
				if(!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))){
					sender.sendMessage(commands.get(name).get("usage"));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}
}
