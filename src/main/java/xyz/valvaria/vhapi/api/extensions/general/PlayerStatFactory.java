package xyz.valvaria.vhapi.api.extensions.general;

import iskallia.vault.util.calc.PlayerStat;

import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Extends {@code PlayerStat} with API-defined entries.
 */
public class PlayerStatFactory implements IEnumFactory {

    /**
     * Single shared instance; the private constructor means every registration goes through it.
     */
    public static final PlayerStatFactory INSTANCE = new PlayerStatFactory();

    private PlayerStatFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return PlayerStat.class.getName();
    }

    /**
     * Registers a new enum constant with no extra constructor arguments.
     */
    public PlayerStat create(String enumName, Class<?>... switchUsers) {
        // No extra constructor values, so the empty default field spec applies.
        return appendConstant(enumName, new Object[0], switchUsers);
    }

    /**
     * Registers a new enum constant using a {@link ResourceLocation} ID.
     */
    public PlayerStat create(ResourceLocation enumId, Class<?>... switchUsers) {
        return create(toInternalName(enumId), switchUsers);
    }
}
