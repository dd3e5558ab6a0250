package com.telrotro.permio.exceptions;

import java.util.UUID;

/**
 * Checked exception carrying the UUID of the player who was not found.
 */
public class PlayerNotFoundException extends Exception {
	public final UUID playerId;
	
	public PlayerNotFoundException(UUID playerUUID) {
		this.playerId = playerUUID;
	}
}
