// Stand-in for Forge's registry: values by key and keys by value.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public void register(ResourceLocation key, V value) {
        this.values.put(key, value);
        this.keys.put(value, key);
    }

    @Nullable
    public ResourceLocation getKey(V value) {
        return this.keys.get(value);
    }

    @Nullable
    public V getValue(ResourceLocation key) {
        // An unknown key gives null here, where Forge's defaulted item registry returns air.
        return this.values.get(key);
    }
}
