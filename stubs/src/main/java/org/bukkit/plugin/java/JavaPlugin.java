// Stand-in for the Bukkit API
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	Server server;
	File configFile;
	FileConfiguration config;

	//Called by the server that loads the plug-in
	public void init(Server server, File dataFolder){
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer(){
		return server;
	}

	public FileConfiguration getConfig(){
		if(config == null) reloadConfig();
		return config;
	}

	//Reads config.yml from the data folder, over the config.yml in the plug-in jar
	public void reloadConfig(){
		try(InputStream in = configFile.exists() ? new FileInputStream(configFile) : null){
			config = new FileConfiguration(in == null ? null : new Yaml().load(in), new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		}
		catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig(){
		try{
			getConfig().save(configFile);
		}
		catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}
