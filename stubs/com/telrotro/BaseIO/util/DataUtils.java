// Replacement of the BaseIO library mod (not the original): JSON files through Gson.
package com.telrotro.BaseIO.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telrotro.BaseIO.BaseIO;
import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DataUtils {
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeSpecialFloatingPointValues().create();

    public static <T> T loadData(Type type, String path) {
        File file = new File(path);
        if (!file.isFile()) return null;
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, type);
        } catch (Exception e) {
            BaseIO.LOG.error("Could not read " + path, e);
            return null;
        }
    }

    public static void saveData(Object data, Type type, String path) {
        File file = new File(path);
        try {
            if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
            try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(data, type, out);
            }
        } catch (Exception e) {
            BaseIO.LOG.error("Could not write " + path, e);
        }
    }
}
