// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.command;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

@SuppressWarnings("rawtypes")
public interface ICommand extends Comparable {
    String func_71517_b();

    String func_71518_a(ICommandSender sender);

    List func_71514_a();

    void func_71515_b(ICommandSender sender, String[] args);

    boolean func_71519_b(ICommandSender sender);

    List func_71516_a(ICommandSender sender, String[] args);

    boolean func_82358_a(String[] args, int index);

    default void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        func_71515_b(sender, args);
    }

    default boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return func_71519_b(sender);
    }

    @SuppressWarnings("unchecked")
    default List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        return func_71516_a(sender, args);
    }
}
