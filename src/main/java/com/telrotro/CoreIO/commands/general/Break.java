/*
 * Implements a player-only /break command on top of SimpleCommand: run ray-traces from the sender
 * and acts only on a block hit, letting bedrock go only with an extra permission.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.Utils;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.SimpleCommand;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.MovingObjectPosition;

/**
 * Server command that removes the block the sender is looking at; only players pass the permission
 * check, so the console cannot use it.
 */
public class Break extends SimpleCommand {

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("break");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "/break";
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // The cast relies on func_184882_a admitting only players; Utils.rayTrace supplies what
        // the sender is looking at.
        MovingObjectPosition pos = Utils.rayTrace((EntityLivingBase) sender);
        // Misses and non-block hits fall through, so the command does nothing and sends no
        // message.
        if (pos.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            // Bedrock is recognised by comparing the name from func_149739_a with tile.bedrock;
            // any other block passes, and bedrock needs CoreIO.break.bedrock.
            if ((!sender.func_130014_f_().func_147439_a(pos.field_72311_b, pos.field_72312_c,
                    pos.field_72309_d).func_149739_a().equals("tile.bedrock") || Permissions.hasPermission(
                    sender, "CoreIO.break.bedrock"))) {
                sender.func_130014_f_().func_147468_f(pos.field_72311_b, pos.field_72312_c, pos.field_72309_d);
            }
        }

    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return CommandSenderUtils.isPlayer(sender) && Permissions.hasPermission(sender, "CoreIO.break");
    }

    @Override
    protected String tabCompletions() {
        return null;
    }
}
