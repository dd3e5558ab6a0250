// Stand-in for Forge's Configuration (not the real class): a small categories-of-typed-properties config file.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.google.common.collect.ImmutableSet;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Configuration {
    private static final Logger LOG = LogManager.getLogger("Configuration");

    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<>();

    public Configuration(File file) {
        this.file = file;
        load();
    }

    public synchronized void load() {
        categories.clear();
        if (!file.exists()) return;
        try (BufferedReader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Deque<String> open = new ArrayDeque<>();
            List<String> comment = new ArrayList<>();
            List<String> listValues = null;
            String listName = null;
            Property.Type listType = null;
            String line;
            int n = 0;
            while ((line = r.readLine()) != null) {
                n++;
                if (listValues != null) {
                    if (line.trim().equals(">")) {
                        Property p = new Property(listName, listValues.toArray(new String[0]), listType);
                        p.setComment(comment(comment));
                        getCategory(open.peek()).put(listName, p);
                        listValues = null;
                    } else {
                        listValues.add(line.stripLeading());
                    }
                    continue;
                }
                String t = line.trim();
                if (t.isEmpty()) continue;
                if (t.startsWith("#")) {
                    comment.add(t.substring(1).strip());
                    continue;
                }
                if (t.endsWith("{")) {
                    String name = unquote(t.substring(0, t.length() - 1).trim());
                    open.push(open.isEmpty() ? name : open.peek() + "." + name);
                    getCategory(open.peek());
                    comment.clear();
                    continue;
                }
                if (t.equals("}")) {
                    if (!open.isEmpty()) open.pop();
                    comment.clear();
                    continue;
                }
                if (open.isEmpty() || t.length() < 3 || t.charAt(1) != ':') {
                    LOG.warn("{}:{}: cannot read line '{}'", file, n, t);
                    comment.clear();
                    continue;
                }
                Property.Type type = Property.Type.tryParse(t.charAt(0));
                String rest = line.stripLeading().substring(2);
                String name;
                String after;
                if (rest.startsWith("\"") && rest.indexOf('"', 1) > 0) {
                    int q = rest.indexOf('"', 1);
                    name = rest.substring(1, q);
                    after = rest.substring(q + 1);
                } else {
                    int eq = rest.indexOf('=');
                    int lt = rest.indexOf('<');
                    int cut = eq < 0 ? lt : lt < 0 ? eq : Math.min(eq, lt);
                    if (cut < 0) {
                        LOG.warn("{}:{}: cannot read line '{}'", file, n, t);
                        comment.clear();
                        continue;
                    }
                    name = rest.substring(0, cut).trim();
                    after = rest.substring(cut);
                }
                if (after.startsWith("=")) {
                    Property p = new Property(name, after.substring(1), type);
                    p.setComment(comment(comment));
                    getCategory(open.peek()).put(name, p);
                } else if (after.trim().equals("<")) {
                    listValues = new ArrayList<>();
                    listName = name;
                    listType = type;
                    continue;
                } else {
                    LOG.warn("{}:{}: cannot read line '{}'", file, n, t);
                }
                comment.clear();
            }
        } catch (IOException e) {
            LOG.error("Could not read config file " + file, e);
        }
    }

    public synchronized void save() {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            w.write("# Configuration file\n\n");
            for (ConfigCategory cat : categories.values()) {
                // Nested categories come out flat under their dotted names; Forge writes each
                // child inside its parent.
                w.write(quote(cat.getName()) + " {\n");
                for (Map.Entry<String, Property> e : cat.entrySet()) {
                    Property p = e.getValue();
                    if (p.getComment() != null && !p.getComment().isEmpty()) {
                        for (String c : p.getComment().split("\n")) w.write("    # " + c + "\n");
                    }
                    String head = "    " + p.getType().getID() + ":" + quote(e.getKey());
                    if (p.isList()) {
                        w.write(head + " <\n");
                        for (String v : p.getStringList()) w.write("        " + v + "\n");
                        w.write("     >\n\n");
                    } else {
                        w.write(head + "=" + p.getString() + "\n\n");
                    }
                }
                w.write("}\n\n");
            }
        } catch (IOException e) {
            LOG.error("Could not write config file " + file, e);
        }
    }

    public synchronized Set<String> getCategoryNames() {
        return ImmutableSet.copyOf(categories.keySet());
    }

    public synchronized ConfigCategory getCategory(String category) {
        return categories.computeIfAbsent(category, ConfigCategory::new);
    }

    public synchronized String getString(String name, String category, String def, String comment) {
        // Forge appends the default to the comment here; this stub keeps the comment as given.
        return scalar(name, category, def, Property.Type.STRING, comment).getString();
    }

    public synchronized int getInt(String name, String category, int def, int min, int max, String comment) {
        String note = comment + " [range: " + min + " ~ " + max + ", default: " + def + "]";
        Property p = scalar(name, category, String.valueOf(def), Property.Type.INTEGER, note);
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(p.getString().trim())));
        } catch (NumberFormatException e) {
            // Forge only returns the default; this stub also stores it, so the next save writes
            // it.
            p.set(String.valueOf(def));
            return def;
        }
    }

    public synchronized boolean getBoolean(String name, String category, boolean def, String comment) {
        // As with getString, no default note; a bad value is stored back as the default, unlike
        // Forge.
        Property p = scalar(name, category, String.valueOf(def), Property.Type.BOOLEAN, comment);
        String v = p.getString().trim();
        if (v.equalsIgnoreCase("true")) return true;
        if (v.equalsIgnoreCase("false")) return false;
        p.set(String.valueOf(def));
        return def;
    }

    public synchronized String[] getStringList(String name, String category, String[] def, String comment) {
        ConfigCategory cat = getCategory(category);
        Property p = cat.get(name);
        if (p == null || !p.isList()) {
            p = new Property(name, def, Property.Type.STRING);
            cat.put(name, p);
        }
        p.setComment(comment);
        return p.getStringList();
    }

    private Property scalar(String name, String category, String def, Property.Type type, String comment) {
        ConfigCategory cat = getCategory(category);
        Property p = cat.get(name);
        if (p == null || p.isList()) {
            p = new Property(name, def, type);
            cat.put(name, p);
        }
        p.setType(type);
        p.setComment(comment);
        return p;
    }

    private static String comment(List<String> lines) {
        return lines.isEmpty() ? null : String.join("\n", lines);
    }

    private static String quote(String name) {
        return name.matches("[A-Za-z0-9_.\\-]+") ? name : "\"" + name + "\"";
    }

    private static String unquote(String name) {
        return name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }
}
