package xyz.valvaria.vhapi.api.extensions.client;

import com.mojang.blaze3d.vertex.PoseStack;

import iskallia.vault.client.gui.helper.ObjectiveHudPreview;
import iskallia.vault.client.gui.screen.options.ui.OptionsCanvas;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;
import xyz.valvaria.vhapi.mixin.accessors.ObjectiveHudPreviewAccessor;

/**
 * Typed facade for {@link ObjectiveHudPreview.Kind}. Apply
 * {@link IEnumFactory} to expose {@code create} methods.
 * <p>
 * This factory only appends constants. A custom HUD preview is supplied by registering a
 * {@link PreviewDrawer} via {@link #registerPreview(ObjectiveHudPreview.Kind, PreviewDrawer)};
 * it can be looked up with {@link #getPreviewDrawer(ObjectiveHudPreview.Kind)}.
 */
public class ObjectiveHudPreviewKindFactory implements IEnumFactory {
    /**
     * Single shared instance. The constructor is private, so all registrations go into this one
     * map.
     */
    public static final ObjectiveHudPreviewKindFactory INSTANCE = new ObjectiveHudPreviewKindFactory();

    /**
     * Keys are enum constants, so identity comparison matches them exactly. Values are typed
     * Object, and getPreviewDrawer checks their type before returning one.
     */
    private final Map<ObjectiveHudPreview.Kind, Object> previewDrawers = new IdentityHashMap<>();

    private ObjectiveHudPreviewKindFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return ObjectiveHudPreview.Kind.class.getName();
    }

    /**
     * Appends a new constant to {@code ObjectiveHudPreview.Kind}.
     *
     * @param enumName    Java enum constant identifier; use {@link #toInternalName} if needed.
     * @param switchUsers classes that switch over this enum.
     */
    public ObjectiveHudPreview.Kind create(String enumName, Class<?>... switchUsers) {
        // No extra constructor arguments are supplied for the new constant.
        return appendConstant(enumName, new Object[0], switchUsers);
    }

    /**
     * Appends a new constant derived from a {@link ResourceLocation}.
     */
    public ObjectiveHudPreview.Kind create(ResourceLocation enumId, Class<?>... switchUsers) {
        return create(toInternalName(enumId), switchUsers);
    }

    /**
     * Appends a new constant and registers a {@link PreviewDrawer} for it.
     *
     * @param enumName    Java enum constant identifier; use {@link #toInternalName} if needed.
     * @param drawer      the HUD preview drawer; must not be {@code null}
     * @param switchUsers classes that switch over this enum.
     */
    @OnlyIn(Dist.CLIENT)
    public ObjectiveHudPreview.Kind createWithPreview(String enumName, PreviewDrawer drawer, Class<?>... switchUsers) {
        // Checked before the constant is created, so a null drawer fails without appending
        // anything.
        Objects.requireNonNull(drawer, "drawer");
        ObjectiveHudPreview.Kind created = this.create(enumName, switchUsers);
        // Any earlier entry for the same constant is replaced.
        this.previewDrawers.put(created, drawer);
        return created;
    }

    /**
     * {@link ResourceLocation} overload of {@link #createWithPreview(String, PreviewDrawer, Class[])}.
     */
    @OnlyIn(Dist.CLIENT)
    public ObjectiveHudPreview.Kind createWithPreview(ResourceLocation enumId, PreviewDrawer drawer,
                                                      Class<?>... switchUsers) {
        return createWithPreview(toInternalName(enumId), drawer, switchUsers);
    }

    // ------------------------------------------------------------------
    // Preview drawer registry
    // ------------------------------------------------------------------

    /**
     * Draws the HUD preview of a kind.
     */
    @OnlyIn(Dist.CLIENT)
    @FunctionalInterface
    public interface PreviewDrawer {
        void draw(OptionsCanvas canvas, int i, float left, float top, float width, float height, long now);
    }

    /**
     * Registers a {@link PreviewDrawer} for the given kind. Use the {@code Kind} reference
     * returned by {@link #create(String, Class[])} / {@link #create(ResourceLocation, Class[])},
     * or an existing constant of {@link ObjectiveHudPreview.Kind}.
     * Overwriting an existing drawer is allowed (last call wins).
     */
    @OnlyIn(Dist.CLIENT)
    public void registerPreview(ObjectiveHudPreview.Kind kind, PreviewDrawer drawer) {
        // IdentityHashMap accepts null keys and values, so without these checks a null would be
        // stored silently.
        Objects.requireNonNull(kind, "kind");
        Objects.requireNonNull(drawer, "drawer");
        this.previewDrawers.put(kind, drawer);
    }

    /**
     * Returns the registered {@link PreviewDrawer} for {@code kind}, or {@code null} if none.
     */
    @Nullable
    @OnlyIn(Dist.CLIENT)
    public PreviewDrawer getPreviewDrawer(ObjectiveHudPreview.Kind kind) {
        // Null both when nothing is registered and when the stored value is not a PreviewDrawer.
        Object drawer = this.previewDrawers.get(kind);

        return drawer instanceof PreviewDrawer previewDrawer ? previewDrawer : null;
    }

    // ------------------------------------------------------------------
    // Convenience re-exports of ObjectiveHudPreview static helpers
    // ------------------------------------------------------------------

    @OnlyIn(Dist.CLIENT)
    public static float loopedFill(long now) {
        // Forwards to ObjectiveHudPreview's static helper through the accessor; the next two
        // methods do the same.
        return ObjectiveHudPreviewAccessor.vhapi$loopedFill(now);
    }

    @OnlyIn(Dist.CLIENT)
    public static PoseStack pushBar(OptionsCanvas canvas, float x, float y, float width, float height) {
        return ObjectiveHudPreviewAccessor.vhapi$pushBar(canvas, x, y, width, height);
    }

    @OnlyIn(Dist.CLIENT)
    public static void smallText(OptionsCanvas canvas, String text, float centreX, float centreY, float scale, int rgb) {
        ObjectiveHudPreviewAccessor.vhapi$smallText(canvas, text, centreX, centreY, scale, rgb);
    }

    /** Read-only view of registered drawers. */
    public Map<ObjectiveHudPreview.Kind, Object> getPreviewDrawers() {
        // A live view: later registrations show through it, and attempts to modify it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(this.previewDrawers);
    }

}
