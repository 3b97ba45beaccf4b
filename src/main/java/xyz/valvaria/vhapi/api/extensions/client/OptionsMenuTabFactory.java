/*
 * Adds tabs to the options menu enum, each given a display name and an icon from a texture atlas.
 */
package xyz.valvaria.vhapi.api.extensions.client;

import iskallia.vault.client.atlas.TextureAtlasRegion;
import iskallia.vault.client.gui.screen.options.OptionsMenuTab;

import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Typed facade for {@link OptionsMenuTab}. Apply {@link IEnumFactory} to expose
 * a {@code create} method.
 */
public class OptionsMenuTabFactory implements IEnumFactory {
    public static final OptionsMenuTabFactory INSTANCE = new OptionsMenuTabFactory();

    private OptionsMenuTabFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return OptionsMenuTab.class.getName();
    }

    @Override
    public Object[] getFieldSpec() {
        // One number and type pair for each value create passes: the display name, then the icon.
        return new Object[]{0, String.class, 0, TextureAtlasRegion.class};
    }

    /**
     * Appends a new constant to {@link OptionsMenuTab}.
     */
    @SuppressWarnings("unchecked")
    public <E extends Enum<E>> E create(ResourceLocation id, String displayName, TextureAtlasRegion icon,
                                        Class<?>... switchUsers) {
        // Hands the ResourceLocation itself to appendConstant, with the name and icon as
        // constructor values in field-spec order.
        return appendConstant(id, new Object[]{displayName, icon}, switchUsers);
    }

}
