// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.command;

import java.util.List;
import java.util.Map;

public interface ICommandManager {
    int func_71556_a(ICommandSender sender, String command);

    List<ICommand> func_71557_a(ICommandSender sender);

    Map<String, ICommand> func_71555_a();
}
