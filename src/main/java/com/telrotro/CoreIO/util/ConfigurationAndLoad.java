package com.telrotro.CoreIO.util;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/**
 * Defines a config prop handler that loads automatically
 */
public class ConfigurationAndLoad extends Configuration {

    public ConfigurationAndLoad(File file) {
        // The file is read at construction, so callers can query values at once.
        super(file);
        load();
    }
}
