package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.Time;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

public class Uptime implements ICommand {

    private long startTime;

    public Uptime() {
        // Start time is taken when this command object is built, so uptime is measured from
        // command registration.
        startTime = System.currentTimeMillis();
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public List<String> func_71516_a(ICommandSender arg0, String[] arg1) {
        return null;
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasSenderPermission(sender, "CoreIO.uptime");
    }

    @Override
    public List<String> func_71514_a() {
        return null;
    }

    @Override
    public String func_71517_b() {
        return "uptime";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/uptime displays elapsed since server was started";
    }

    @Override
    public boolean func_82358_a(String[] arg0, int arg1) {
        return false;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // Sends the elapsed milliseconds formatted as a duration along with the formatted start
        // timestamp.
        MessageUtils.messageToSender(sender, "commands.uptime", Time.formatElapsedTime(System.currentTimeMillis()-startTime), Time.formatDate(startTime));
    }
}
