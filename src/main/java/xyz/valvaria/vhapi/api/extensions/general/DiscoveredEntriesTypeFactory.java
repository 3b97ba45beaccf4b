package xyz.valvaria.vhapi.api.extensions.general;

import iskallia.vault.network.message.transmog.DiscoveredEntriesMessage;

import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Extends {@code DiscoveredEntriesMessage.Type} with API-defined constants.
 */
public class DiscoveredEntriesTypeFactory implements IEnumFactory {

    /**
     * Single shared instance; the private constructor means every registration goes through it.
     */
    public static final DiscoveredEntriesTypeFactory INSTANCE = new DiscoveredEntriesTypeFactory();

    private DiscoveredEntriesTypeFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return DiscoveredEntriesMessage.Type.class.getName();
    }

    /**
     * Registers a new enum constant with no extra constructor arguments.
     */
    public DiscoveredEntriesMessage.Type create(String enumName, Class<?>... switchUsers) {
        // This enum takes no extra constructor values, so the empty default field spec applies.
        return appendConstant(enumName, new Object[0], switchUsers);
    }

    /**
     * Registers a new enum constant using a {@link ResourceLocation} ID.
     */
    public DiscoveredEntriesMessage.Type create(ResourceLocation enumId, Class<?>... switchUsers) {
        // The constant name comes from toInternalName, which rejects a null id.
        return create(toInternalName(enumId), switchUsers);
    }
}
