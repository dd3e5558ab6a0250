/*
 * Reports how long ago this command object was created, together with that start moment, through
 * the commands.uptime message. The class fills in the name, usage text, CoreIO.uptime permission
 * check and run hook that SimpleCommand declares.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.Time;

import com.telrotro.BaseIO.util.SimpleCommand;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

public class Uptime extends SimpleCommand {

    /**
     * Set once in the constructor, so the reported span counts from when this instance was built,
     * not from any server event.
     */
    private long startTime;

    public Uptime() {
        startTime = System.currentTimeMillis();
    }

    @Override
    protected String tabCompletions() {
        return null;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.uptime");
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("uptime");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "/uptime displays elapsed since server was started";
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        MessageUtils.messageToSender(sender, "commands.uptime", Time.formatElapsedTime(System.currentTimeMillis()-startTime), Time.formatDate(startTime));
    }
}
