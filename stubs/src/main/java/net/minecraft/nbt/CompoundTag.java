// Stand-in for Minecraft's CompoundTag: named string values, printed as SNBT.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds only strings; Minecraft's CompoundTag holds typed tags, printing numbers unquoted.
 */
public class CompoundTag {
    private final Map<String, String> values;

    public CompoundTag(Map<String, String> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public boolean m_128456_() {
        return this.values.isEmpty();
    }

    public CompoundTag copy() {
        return new CompoundTag(this.values);
    }

    @Override
    public String toString() {
        return this.values.entrySet().stream()
                .map(e -> e.getKey() + ":\"" + e.getValue() + "\"")
                .collect(Collectors.joining(",", "{", "}"));
    }
}
