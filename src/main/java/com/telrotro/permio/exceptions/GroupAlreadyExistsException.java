package com.telrotro.permio.exceptions;

/**
 * Checked exception carrying the id of the group that could not be created.
 */
public class GroupAlreadyExistsException extends Exception {
	public final String groupid;
	
	public GroupAlreadyExistsException(String GroupId) {
		this.groupid = GroupId;
	}
}
