/*
 * Keeps one static map of string keys to boolean flags, shared by all callers.
 */
package com.telrotro.corePermissions;

import java.util.HashMap;

public class PlayerPerm {
	public static HashMap<String,Boolean> players = new HashMap<String, Boolean>();
	
	public PlayerPerm(String name){}
}
