// Stand-in for the Spigot 1.8.8 server: a YAML file as nested sections; paths split on "." (empty parts are keys too). SnakeYAML reads and writes it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Only the data maps are kept: unlike Bukkit's YamlConfiguration, this one has no defaults, header
 * or options, and a file whose top level is not a map loads as empty instead of reporting an
 * invalid configuration.
 */
public class YamlConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    /** A missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration cfg = new YamlConfiguration();
        if (file.exists()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Object data = new Yaml().load(in);
                if (data instanceof Map) {
                    cfg.root = section((Map<?, ?>) data);
                }
            } catch (IOException | RuntimeException e) {
                System.out.println("Cannot load " + file + ": " + e);
            }
        }
        return cfg;
    }

    /** Turns read maps into sections with string keys, and tagged maps back into item stacks. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Map) {
                // Any map holding a "==" key becomes an ItemStack here, whereas Bukkit hands it to
                // ConfigurationSerialization, which builds whichever serializable class the tag
                // names.
                v = ((Map<?, ?>) v).containsKey("==") ? ItemStack.deserialize((Map<String, Object>) v) : section((Map<?, ?>) v);
            }
            out.put(String.valueOf(e.getKey()), v);
        }
        return out;
    }

    private static Object plain(Object v) {
        if (v instanceof ItemStack) {
            return ((ItemStack) v).serialize();
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put(String.valueOf(e.getKey()), plain(e.getValue()));
            }
            return out;
        }
        return v;
    }

    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new java.io.FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(root.isEmpty() ? "" : new Yaml(options).dump(plain(root)));
        }
    }

    /** Setting null removes the key. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.", -1);
        Map<String, Object> map = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                map.put(keys[i], next);
            }
            map = (Map<String, Object>) next;
        }
        if (value == null) {
            map.remove(keys[keys.length - 1]);
        } else {
            map.put(keys[keys.length - 1], value);
        }
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.", -1)) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public String getString(String path) {
        Object v = get(path);
        return v == null ? null : v.toString();
    }

    public boolean getBoolean(String path) {
        Object v = get(path);
        return v instanceof Boolean && (Boolean) v;
    }

    public int getInt(String path) {
        Object v = get(path);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public double getDouble(String path) {
        Object v = get(path);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    /** A new list each call, empty when the path holds no list. */
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        Object v = get(path);
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (o != null) {
                    // Every non-null element is kept through toString here; Bukkit keeps only
                    // strings and primitive wrappers and skips maps or other objects.
                    out.add(o.toString());
                }
            }
        }
        return out;
    }

    public List<Short> getShortList(String path) {
        List<Short> out = new ArrayList<>();
        Object v = get(path);
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                // Only numbers are taken here; Bukkit also parses numeric strings and converts
                // characters into shorts.
                if (o instanceof Number) {
                    out.add(((Number) o).shortValue());
                }
            }
        }
        return out;
    }

    public ItemStack getItemStack(String path) {
        Object v = get(path);
        return v instanceof ItemStack ? (ItemStack) v : null;
    }
}
