// Stand-in for the FML pre-initialisation event (not the real class): one per mod.
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final String modId;

    public FMLPreInitializationEvent(String modId) {
        this.modId = modId;
    }

    public Logger getModLog() {
        return LogManager.getLogger(modId);
    }

    /**
     * Always the relative "config" folder, not the configuration directory FML resolves.
     */
    public File getModConfigurationDirectory() {
        return new File("config");
    }
}
