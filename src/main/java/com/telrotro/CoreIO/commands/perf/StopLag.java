package com.telrotro.CoreIO.commands.perf;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Removes every dropped item entity and unloads every loaded chunk that no player is watching,
 * then reports both counts.
 */
public class StopLag extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.stoplag.usage";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("stoplag", "clearlag");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // The world work is handed to the server thread, so it never runs while the worlds tick.
        FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(() -> {
            int items = 0, chunks = 0;
            for (WorldServer world : FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c) {
                //Removes every item entity in the world and counts them.
                items += world.field_72996_f.stream().filter(e -> e instanceof EntityItem).peek(world::func_72900_e).count();
                //A chunk can be left loaded even if no one is in it, AKA a "Zombie chunk".
                //Every loaded chunk that no player is watching gets queued for unloading and counted.
                chunks += world.func_72863_F().func_189548_a().stream().filter(c -> c != null &&
                        !world.func_184164_w().func_152621_a(c.field_76635_g, c.field_76647_h))
                        .peek(c -> world.func_72863_F().func_189549_a(c)).count();
            }
            // The totals cover all worlds and are sent only after every world has been processed.
            MessageUtils.messageToSender(sender, "commands.stoplag.finished", items, chunks);
        });
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.stoplag");
    }

    @Override
    protected String tabCompletions() {
        return null;
    }
}
