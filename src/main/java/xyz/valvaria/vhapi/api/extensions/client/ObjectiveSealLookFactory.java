/*
 * Adds constants to an enum that is looked up by class name and binds each one to a seal item, an
 * objective supplier, display strings, a crate type, a HUD preview kind and a board size.
 * getFieldSpec describes the nine values. Every create overload checks its required arguments,
 * then passes them to appendConstant in that exact order. The overloads differ only in taking a
 * ResourceLocation, turned into a constant name with toInternalName, and in whether a rewards note
 * is given.
 */
package xyz.valvaria.vhapi.api.extensions.client;

import iskallia.vault.block.VaultCrateBlock;
import iskallia.vault.client.gui.helper.ObjectiveHudPreview;
import iskallia.vault.item.crystal.objective.CrystalObjective;

import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Typed facade for {@code ObjectiveSealLook} enum constants.
 */
@OnlyIn(Dist.CLIENT)
public class ObjectiveSealLookFactory implements IEnumFactory {
    public static final ObjectiveSealLookFactory INSTANCE = new ObjectiveSealLookFactory();
    private static final String TARGET_CLASS = "iskallia.vault.client.gui.screen.block.crystal.ObjectiveSealLook";

    private ObjectiveSealLookFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return TARGET_CLASS;
    }

    /**
     * Alternates a number and a type for each of the nine values that create passes, in the same
     * order; changing either side means changing the other.
     */
    @Override
    public Object[] getFieldSpec() {
        return new Object[]{
                0, Item.class,
                0, Supplier.class,
                0, String.class,
                0, VaultCrateBlock.Type.class,
                0, ObjectiveHudPreview.Kind.class,
                0, int.class,
                1, String.class,
                2, String.class,
                1, int.class
        };
    }

    /**
     * Fails fast with a NullPointerException naming the argument if any of the six object values
     * is null; rewardsNote may be null and boardSize is primitive. The last value is always -1 in
     * this class. E is fixed by the caller's assignment, since the target enum is known here only
     * by name.
     */
    public <E extends Enum<E>> E create(String enumName, Item seal,
                                        Supplier<CrystalObjective> objective,
                                        String objectiveName, VaultCrateBlock.Type crate,
                                        ObjectiveHudPreview.Kind preview, int boardSize,
                                        String description, @Nullable String rewardsNote,
                                        Class<?>... switchUsers) {
        Objects.requireNonNull(seal, "seal");
        Objects.requireNonNull(objective, "objective");
        Objects.requireNonNull(objectiveName, "objectiveName");
        Objects.requireNonNull(crate, "crate");
        Objects.requireNonNull(preview, "preview");
        Objects.requireNonNull(description, "description");
        return appendConstant(
                enumName,
                new Object[]{seal, objective, objectiveName, crate,
                        preview, boardSize, description, rewardsNote, -1},
                switchUsers
        );
    }

    /**
     * Passes null as the rewards note.
     */
    public <E extends Enum<E>> E create(String enumName, Item seal,
                                        Supplier<CrystalObjective> objective,
                                        String objectiveName, VaultCrateBlock.Type crate,
                                        ObjectiveHudPreview.Kind preview, int boardSize,
                                        String description, Class<?>... switchUsers) {
        return create(enumName, seal, objective, objectiveName, crate, preview, boardSize, description, null, switchUsers);
    }

    /**
     * Converts the id with toInternalName and keeps all other arguments, including a null
     * rewardsNote, unchanged.
     */
    public <E extends Enum<E>> E create(ResourceLocation enumId, Item seal,
                                        Supplier<CrystalObjective> objective,
                                        String objectiveName, VaultCrateBlock.Type crate,
                                        ObjectiveHudPreview.Kind preview, int boardSize,
                                        String description, @Nullable String rewardsNote,
                                        Class<?>... switchUsers) {
        return create(toInternalName(enumId), seal, objective, objectiveName, crate, preview,
                boardSize, description, rewardsNote, switchUsers);
    }

    /**
     * Same conversion, with no rewards note.
     */
    public <E extends Enum<E>> E create(ResourceLocation enumId, Item seal,
                                        Supplier<CrystalObjective> objective,
                                        String objectiveName, VaultCrateBlock.Type crate,
                                        ObjectiveHudPreview.Kind preview, int boardSize,
                                        String description, Class<?>... switchUsers) {
        return create(toInternalName(enumId), seal, objective, objectiveName, crate, preview,
                boardSize, description, null, switchUsers);
    }

}
