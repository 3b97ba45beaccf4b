package xyz.valvaria.vhapi.api.extensions.general;

import iskallia.vault.block.VaultCrateBlock;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Extends {@code VaultCrateBlock#Type} with API-defined entries.
 *
 * <p>New crate types are registered with {@link VaultCrateBlock.Type} constants directly via
 * {@link #create(String, Block, Class[])}. When needed, the underlying crate key/block pair can be queried via
 * {@link #getCrateKey(VaultCrateBlock.Type)}.
 */
public class VaultCrateTypeFactory implements IEnumFactory {

    public static final VaultCrateTypeFactory INSTANCE = new VaultCrateTypeFactory();

    /**
     * Insertion-ordered, so getCreatedCrateKeys lists types in registration order.
     */
    private final Map<VaultCrateBlock.Type, CratePair> createdCrateKeys = new LinkedHashMap<>();

    private VaultCrateTypeFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return VaultCrateBlock.Type.class.getName();
    }

    /**
     * Registers a new enum constant bound to a specific crate key.
     */
    public VaultCrateBlock.Type create(String enumName, CratePair crateKey, Class<?>... switchUsers) {
        VaultCrateBlock.Type created = appendConstant(enumName, new Object[0], switchUsers);
        // Recorded only after appendConstant returns, so a failed registration leaves no entry. A
        // null crateKey is stored as given.
        createdCrateKeys.put(created, crateKey);
        return created;
    }

    /**
     * Convenience overload for mods adding their own crate block.
     * <p>
     * This builds a {@link CratePair} using {@code block} and {@code enumName.toLowerCase(Locale.ROOT)}
     *
     */
    public VaultCrateBlock.Type create(String enumName, Block block, Class<?>... switchUsers) {
        // The key is the lower-cased constant name. For example, "MY_CRATE" gives the key
        // "my_crate".
        return create(enumName, new CratePair(enumName.toLowerCase(Locale.ROOT), block), switchUsers);
    }

    /**
     * Mirrors {@link #create(String, Block, Class[])} with a {@link net.minecraft.resources.ResourceLocation} id.
     */
    public VaultCrateBlock.Type create(ResourceLocation enumId, Block block, Class<?>... switchUsers) {
        String internalName = toInternalName(enumId);
        // Here the key comes from m_135815_() of the id, while the constant name comes from
        // toInternalName, so the two can differ.
        return create(internalName, new CratePair(enumId.m_135815_().toLowerCase(Locale.ROOT), block), switchUsers);
    }

    public boolean isFactoryCreated(VaultCrateBlock.Type type) {
        // True only for types registered through this factory.
        return this.createdCrateKeys.containsKey(type);
    }

    @Nullable
    public VaultCrateTypeFactory.CratePair getCrateKey(VaultCrateBlock.Type type) {
        // Returns null for types not registered through this factory.
        return this.createdCrateKeys.get(type);
    }

    public Map<VaultCrateBlock.Type, CratePair> getCreatedCrateKeys() {
        // Read-only view. It reflects later registrations, but callers cannot modify it through
        // it.
        return Collections.unmodifiableMap(this.createdCrateKeys);
    }

    public record CratePair(String key, Block block) {
    }
}
