// Stand-in for the Forge CommandEvent (not the real class): posted before a command runs; cancelable.
package net.minecraftforge.event;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Unlike Forge's, command and parameters cannot be replaced.
 */
public class CommandEvent extends Event {
    private final ICommand command;
    private final ICommandSender sender;
    private final String[] parameters;

    public CommandEvent(ICommand command, ICommandSender sender, String[] parameters) {
        this.command = command;
        this.sender = sender;
        this.parameters = parameters;
    }

    public ICommand getCommand() {
        return command;
    }

    public ICommandSender getSender() {
        return sender;
    }

    public String[] getParameters() {
        return parameters;
    }
}
