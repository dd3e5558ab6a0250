/*
 * Holds permission groups read from groups.cfg. Each category other than "general" becomes a
 * GroupPerm with its permission list and the names of the groups it inherits from, all kept in the
 * static groups map. Mutators change the in-memory list, write the whole list back as a property
 * of the group's category and save the file immediately. getAllPerms merges a group's own
 * permissions with those of its inherited groups. The static fields rely on declaration order: cfg
 * must exist before DEFAULT and groups read from it.
 */
package com.telrotro.CoreIO.permissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public class GroupPerm {

	protected static Configuration cfg = new Configuration(new File("config/CoreIO/groups.cfg"));

	/**
	 * Read from the "general" category, which loadGroups skips; it is an empty string when unset.
	 */
	public static String DEFAULT = cfg.getString("defaultGroup", "general", "", "specifies the default group of new players.");
	public static HashMap<String, GroupPerm> groups = loadGroups();
	
	public ArrayList<String> perms = new ArrayList<String>();
	public ArrayList<String> inherits = new ArrayList<String>();
	private String name;

	/**
	 * Used only by loadGroups, because groups is still null while that method runs and the public
	 * constructor's put would fail. The unused second parameter only tells the two constructors
	 * apart.
	 */
	private GroupPerm(String groupname, Object u) {
		name = groupname;
	}
	
	/**
	 * Registers the group in memory only; nothing is written to cfg until a mutator runs.
	 */
	public GroupPerm(String groupname) {
		name = groupname;
		groups.put(groupname, this);
	}

	public static GroupPerm get(String groupname) {
		return groups.get(groupname);
	}

	public static HashMap<String, GroupPerm> loadGroups() {
		HashMap<String, GroupPerm> result = new HashMap<String, GroupPerm>();

		for(String groupname : cfg.getCategoryNames()) {
			if(groupname.equals("general")) continue;
			GroupPerm group = new GroupPerm(groupname, null);
			// A missing key yields an empty array, so a category with no entries becomes a group
			// with no permissions and no parents.
			for(String perm : cfg.getStringList("permissions", groupname, new String[]{}, "")) group.perms.add(perm);
			for(String inheritance : cfg.getStringList("inherits", groupname, new String[]{}, "")) group.inherits.add(inheritance);
			result.put(groupname, group);
		}

		cfg.save();

		return result;
	}

	public void addPermission(String perm) {
		perms.add(perm);
		// Duplicates are kept: adding the same permission twice stores it twice.
		cfg.getCategory(name).put("permissions", new Property("permissions", perms.toArray(new String[]{}), Property.Type.STRING));
		cfg.save();
	}

	public void removePermission(String perm) {
		List<String> data = groups.get(name).perms;
		// List.remove drops only the first match, so one copy of a duplicated permission stays.
		data.remove(perm);
		cfg.getCategory(name).put("permissions", new Property("permissions", data.toArray(new String[]{}), Property.Type.STRING));
		cfg.save();
	}

	public void addInheritance(String inheritance) {
		// A parent that is not a known group is ignored without saving anything.
		if(!groups.containsKey(inheritance)) return;
		inherits.add(inheritance);
		cfg.getCategory(name).put("inherits", new Property("inherits", inherits.toArray(new String[]{}), Property.Type.STRING));
		cfg.save();
	}

	public void removeInheritance(String inheritance) {
		inherits.remove(inheritance);
		cfg.getCategory(name).put("inherits", new Property("inherits", inherits.toArray(new String[]{}), Property.Type.STRING));
		cfg.save();
	}

	/**
	 * If A inherits B and C, and both inherit D, D's permissions are added once through whichever
	 * of B or C is walked first, because the walked set is shared.
	 */
	public List<String> getAllPerms() {
		return getAllPerms(new HashSet<String>());
	}

	private List<String> getAllPerms(Set<String> walked) {
		// A copy, so callers can change the result without touching perms.
		List<String> data = new ArrayList<String>(perms);
		walked.add(name);
		// Walks inherited groups recursively, each group once, so a cycle ends; an inherited name
		// without a group of its own is skipped. Permissions may appear more than once.
		for(String group : inherits) if(!walked.contains(group) && groups.containsKey(group)) data.addAll(groups.get(group).getAllPerms(walked));
		return data;
	}

}
