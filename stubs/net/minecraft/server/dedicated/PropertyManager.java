// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.server.dedicated;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyManager {
    private final Properties properties = new Properties();
    private final File file;

    public PropertyManager(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                System.err.println("Failed to load " + file + ": " + e);
            }
        }
    }

    public void func_73667_a(String key, Object value) {
        properties.setProperty(key, String.valueOf(value));
    }

    public void func_73668_b() {
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, "Minecraft server properties");
        } catch (IOException e) {
            System.err.println("Failed to save " + file + ": " + e);
        }
    }

    public String func_73671_a(String key, String def) {
        // A missing key is stored but not written, whereas the real manager saves the file at
        // once.
        if (!properties.containsKey(key))
            properties.setProperty(key, def);
        return properties.getProperty(key);
    }

    public int func_73669_a(String key, int def) {
        try {
            return Integer.parseInt(func_73671_a(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean func_73670_a(String key, boolean def) {
        return Boolean.parseBoolean(func_73671_a(key, String.valueOf(def)));
    }
}
