// Stand-in for the Bukkit API
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values){
		this.values = values;
	}

	//Keys in file order; only the top level is kept here
	public Set<String> getKeys(boolean deep){
		return values.keySet();
	}
}
