/*
 * Captures the running server and its configuration manager once, when constructed.
 */
package com.telrotro.CoreIO.util;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.ServerConfigurationManager;

public class ServerInformation {

	public ServerConfigurationManager srvConfigManager;
	public MinecraftServer server;

	public ServerInformation() {

		// Requires a running server; later changes to it are not reflected in these fields.
		this.server = MinecraftServer.func_71276_C();
		this.srvConfigManager = server.func_71203_ab();
	}
}
