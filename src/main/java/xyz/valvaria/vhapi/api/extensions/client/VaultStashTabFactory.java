package xyz.valvaria.vhapi.api.extensions.client;

import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Builds extra VaultStashScreen$Tab constants through appendConstant. The target enum and its
 * TabRow type are named by string, not imported.
 */
public class VaultStashTabFactory implements IEnumFactory {

    public static final VaultStashTabFactory INSTANCE = new VaultStashTabFactory();

    private VaultStashTabFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return TAB_CLASS;
    }

    private static final String TAB_CLASS =
            "iskallia.vault.client.gui.screen.block.vaultstash.VaultStashScreen$Tab";

    private static final String TAB_ROW_CLASS =
            "iskallia.vault.client.gui.screen.block.vaultstash.VaultStashScreen$TabRow";

    @Override
    public Object[] getFieldSpec() {
        try {
            Class<?> tabRowClass = Class.forName(TAB_ROW_CLASS);
            // The spec is read as pairs of an index and a type. The index counts from zero among
            // entries of the same type, so the two ints are 0 and 1. The array built in create
            // must list its values in this same order.
            return new Object[] {
                    0, tabRowClass,
                    0, int.class,
                    1, int.class,
                    0, boolean.class,
                    0, String.class
            };
        } catch (ClassNotFoundException e) {
            // A missing TabRow class surfaces as an Error, not an Exception, so callers catching
            // Exception will not see it.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Append a new VaultStashScreen.Tab constant.
     *
     * @param id             id the constant name is derived from
     * @param rowName        name of the TabRow constant this tab belongs to
     * @param column         column of the tab
     * @param textureColumn  texture column of the tab
     * @param alignedRight   whether the tab is aligned right
     * @param categoryId     category id of the tab
     * @param switchUsers    other enums with switch's using this one to include new branches for
     * @return               a new pseudo enum constant of VaultStashScreen.Tab
     * @param <E>            the return type of the target actual or pseudo enum constant
     */
    public <E extends Enum<E>> E create(ResourceLocation id,
                                        String rowName,
                                        int column,
                                        int textureColumn,
                                        boolean alignedRight,
                                        String categoryId,
                                        Class<?>... switchUsers) {
        try {
            Class<? extends Enum> tabRowEnum = (Class<? extends Enum>) Class.forName(TAB_ROW_CLASS);
            // rowName must match a TabRow constant name exactly. An unknown name throws
            // IllegalArgumentException and a null name throws NullPointerException, and the catch
            // below wraps neither.
            Enum<?> tabRow = Enum.valueOf(tabRowEnum, rowName);

            return this.appendConstant(id, new Object[] {
                    tabRow,
                    column,
                    textureColumn,
                    alignedRight,
                    categoryId
            }, switchUsers);

        } catch (ReflectiveOperationException e) {
            // Reflective failures, such as a missing TabRow class, are rethrown unchecked with the
            // tab id in the message.
            throw new RuntimeException("Failed to register VaultStashScreen.Tab " + id, e);
        }
    }
}
