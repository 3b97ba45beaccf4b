package xyz.valvaria.vhapi.api.extensions.client;

import iskallia.vault.client.atlas.TextureAtlasRegion;
import iskallia.vault.client.gui.screen.options.WorldRulesTab;

import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Builds extra WorldRulesTab constants through appendConstant.
 */
public class WorldRulesTabFactory implements IEnumFactory {

    private WorldRulesTabFactory() {
    }

    public static final WorldRulesTabFactory INSTANCE = new WorldRulesTabFactory();

    @Override
    public String getTargetEnumClassName() {
        return WorldRulesTab.class.getName();
    }

    @Override
    public Object[] getFieldSpec() {
        // One String, then one TextureAtlasRegion. create passes name and icon in this same order.
        return new Object[] {
                0, String.class,
                0, TextureAtlasRegion.class
        };
    }

    /**
     * Create a new world rules tab.
     * @param id          id the constant name is derived from
     * @param name        the display name of the tab
     * @param icon        the texture atlas region used as the tab icon
     * @param switchUsers classes which use this enum in a switch. This is used to auto generate additional branches
     *                    for this new constant.
     * @return            a new pseudo enum constant of WorldRulesTab
     * @param <E>         the return type of the target actual or pseudo enum constant
     */
    public <E extends Enum<E>> E create(ResourceLocation id,
                                        String name,
                                        TextureAtlasRegion icon,
                                        Class<?>... switchUsers) {

        // name and icon are passed on as given, with no null check here.
        return this.appendConstant(id, new Object[] {
                name,
                icon
        }, switchUsers);

    }
}
