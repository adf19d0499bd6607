// Stand-in for the Bukkit API
package org.bukkit.command;

import java.util.*;

//Holds exactly the permission nodes it was given; prints and keeps each message
public class CommandSender {
	final List<String> permissions;
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String... permissions){
		this.permissions = Arrays.asList(permissions);
	}

	public boolean hasPermission(String name){
		return permissions.contains(name);
	}

	public void sendMessage(String message){
		System.out.println(message);
		messages.add(message);
	}
}
