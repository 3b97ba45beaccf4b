// Stand-in for Forge's ModList: the mods the host loaded.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /** Called by the host for each mod it loads. */
    public void add(ModContainer container) {
        this.mods.put(container.getModInfo().getModId(), container);
    }

    public boolean isLoaded(String modId) {
        return this.mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(this.mods.get(modId));
    }
}
