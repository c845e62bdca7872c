// Stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Map<String, Object> values) {
    /**
     * A non-string value gives def here, while Bukkit returns its toString.
     */
    public String getString(String path, String def) { return get(path) instanceof String value ? value : def; }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    private Object get(String path) {
        Object value = values;
        for (String part : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(part) : null;
        return value;
    }
}
