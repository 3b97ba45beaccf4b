// Stand-in for the base mod's VaultGearModifier: a modifier value, its affix types and categories.
package iskallia.vault.gear.attribute;

import java.util.function.Function;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class VaultGearModifier<T> {
    private final T value;

    public VaultGearModifier(T value) {
        this.value = value;
    }

    public enum AffixType {
        PREFIX,
        SUFFIX
    }

    public enum AffixCategory {
        NONE("none", Function.identity(), null);

        private final String descriptor;
        private final Function<MutableComponent, MutableComponent> modifierFormatter;
        private final ResourceLocation overlayIcon;

        AffixCategory(String descriptor, Function<MutableComponent, MutableComponent> modifierFormatter, ResourceLocation overlayIcon) {
            this.descriptor = descriptor;
            this.modifierFormatter = modifierFormatter;
            this.overlayIcon = overlayIcon;
        }
    }
}
