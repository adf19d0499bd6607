// Stand-in for the Bukkit API
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;

//A YAML file's values over the defaults; a path missing from the file is read from the defaults
public class FileConfiguration extends ConfigurationSection {
	final Map<String, Object> defaults;
	boolean copyDefaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults){
		super(values == null ? new LinkedHashMap<>() : values);
		this.defaults = defaults;
	}

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean value){
		copyDefaults = value;
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public ConfigurationSection getConfigurationSection(String path){
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	Object get(String path){
		Object value = walk(values, path);
		return value != null ? value : walk(defaults, path);
	}

	//A dotted path walks nested maps
	static Object walk(Object value, String path){
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	//Writes the values, with every missing default merged in when copyDefaults is set
	public void save(File file) throws IOException {
		if(copyDefaults) merge(values, defaults);
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new PrintWriter(file, "UTF-8")){
			new Yaml(options).dump(values, out);
		}
	}

	static void merge(Map<String, Object> into, Map<String, Object> from){
		for(Map.Entry<String, Object> e : from.entrySet()){
			Object value = into.putIfAbsent(e.getKey(), e.getValue());
			if(value instanceof Map && e.getValue() instanceof Map) merge((Map<String, Object>) value, (Map<String, Object>) e.getValue());
		}
	}
}
