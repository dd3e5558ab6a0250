// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.command;

/**
 * Unchecked here, while the real CommandException extends Exception.
 */
public class CommandException extends RuntimeException {
    private final Object[] errorObjects;

    public CommandException(String key, Object... args) {
        super(key);
        this.errorObjects = args;
    }

    public Object[] getErrorObjects() {
        return errorObjects;
    }

    public Object[] func_74844_a() {
        return errorObjects;
    }
}
