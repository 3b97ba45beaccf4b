package xyz.valvaria.vhapi.api.extensions.general;

import iskallia.vault.VaultMod;
import iskallia.vault.item.tool.ToolMaterial;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Extends {@code ToolMaterial} with API-defined materials.
 */
public class VaultToolMaterialFactory implements IEnumFactory {

    public static final VaultToolMaterialFactory INSTANCE = new VaultToolMaterialFactory();

    private VaultToolMaterialFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return ToolMaterial.class.getName();
    }

    @Override
    public Object[] getFieldSpec() {
        // One (number, type) pair per value in create's array. The number counts that type so far:
        // Strings 0–1, ints 0–3, one float. Keep it in step with that array.
        return new Object[] {
            0, String.class,
            1, String.class,
            0, int.class,
            1, int.class,
            0, float.class,
            2, int.class,
            3, int.class
        };
    }

    /**
     * Registers a new enum constant for a {@link ToolMaterial} entry.
     *
     * @param enumName   The enum constant name.
     * @param id    The internal material id.
     * @param level         The material tier level.
     * @param capacity      The material capacity.
     * @param miningSpeed   The base mining speed.
     * @param durability    The material durability.
     * @param repairs        The material repairs value.
     * @param switchUsers   Optional switch statements to patch.
     */
    public ToolMaterial create(String enumName, String id, int level, int capacity, float miningSpeed, int durability, int repairs, Class<?>... switchUsers) {
        // description is derived from id rather than passed in. For id "steel" the location passed
        // is VaultMod.id("tool.material.steel").
        String description = Util.m_137492_("item", VaultMod.id("tool.material." + id));
        // Order must match getFieldSpec: id, description, level, capacity, miningSpeed,
        // durability, repairs.
        return appendConstant(enumName, new Object[] {
            id, description, level, capacity, miningSpeed, durability, repairs
        }, switchUsers);
    }

    public ToolMaterial create(ResourceLocation enumId, String id, int level, int capacity, float miningSpeed, int durability, int repairs, Class<?>... switchUsers) {
        return create(toInternalName(enumId), id, level, capacity, miningSpeed, durability, repairs, switchUsers);
    }
}
