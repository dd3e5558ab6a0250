/*
 * Teleports the sending player to the block it is aiming at. WorldUtils.rayTrace finds the hit. If
 * a block was hit, positions starting at that block and moving upward are tried with
 * PlayerUtils.teleportPlayer, in the player's current field_71093_bK, until one is accepted. A
 * miss or a non-block hit does nothing and sends no message.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.WorldUtils;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;

import org.jetbrains.annotations.NotNull;

public class Jump extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.jump.usage";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("jump", "j", "jumpto");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // run expects a player sender, because the ray trace starts from that player.
        EntityPlayerMP player = (EntityPlayerMP) sender;
        RayTraceResult res = WorldUtils.rayTrace(player);
        if (res.field_72313_a == RayTraceResult.Type.BLOCK) {
            // Move upwards from the targeted block until a teleport succeeds
            for (BlockPos pos = res.func_178782_a(); !PlayerUtils.teleportPlayer(sender, new Position(pos, player.field_71093_bK)); pos = pos.func_177984_a());
        }
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.jump");
    }

    @Override
    protected String tabCompletions() {
        return null;
    }
}
