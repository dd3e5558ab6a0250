package com.telrotro.permio.exceptions;

/**
 * Checked exception carrying the id of the group that was looked up.
 */
public class GroupNotFoundException extends Exception {
	public final String groupid;
	
	public GroupNotFoundException(String GroupId) {
		this.groupid = GroupId;
	}
}
