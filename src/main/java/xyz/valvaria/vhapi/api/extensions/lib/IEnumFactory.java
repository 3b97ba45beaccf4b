package xyz.valvaria.vhapi.api.extensions.lib;

import java.util.Locale;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.lib.core.extensibleenum.EnumAppender;

/**
 * Generates new entries/instances of an enum and inserts them into the existing enum definition.
 * <p>
 * This is useful when you want to modify the behavior of a method that has a {@code switch} statement over the enum
 * and extend the possible switch branches to include your own mods enum constants.
 * <p>
 * With this the *enum values* are appended at runtime (same as appending to the real enum), though additional code will
 * need to be added if the new enum constants must be added to specific collections or mappings (for example, if a
 * specific list of enum constants must be returned from a lookup method, the new constants will still need to be added
 * explicitly to that list)
 */
public interface IEnumFactory {

    String getTargetEnumClassName();

    @SuppressWarnings("unchecked")
    default <E extends Enum<E>> Class<E> getTargetEnumClass() throws ClassNotFoundException {
        // Unchecked cast: the named class is assumed to be an enum. Class.forName may load and
        // initialise it.
        return (Class<E>) Class.forName(getTargetEnumClassName());
    }

    default Object[] getFieldSpec() {
        // An empty spec suits enums whose new constants take no constructor values.
        return new Object[0];
    }

    default String toInternalName(ResourceLocation id) {
        // Locale.ROOT keeps the upper-casing independent of the default locale.
        return Objects.requireNonNull(id, "id").m_179910_().toUpperCase(Locale.ROOT);
    }

    default <E extends Enum<E>> E appendConstant(ResourceLocation id, Object[] fieldValues, Class<?>... switchUsers) {
        return appendConstant(toInternalName(id), fieldValues, switchUsers);
    }

    default <E extends Enum<E>> E appendConstant(String enumConstantName, Object[] fieldValues, Class<?>... switchUsers) {
        // Checked before any reflective work, so a null name fails without touching the enum.
        Objects.requireNonNull(enumConstantName, "enumConstantName");

        try {
            Class<E> enumClass = getTargetEnumClass();
            EnumAppender<E> appender = EnumAppender.createFromSpec(enumClass, getFieldSpec());
            appender.addEnumConstant(enumConstantName, fieldValues);
            // Switch users are patched only after the constant has been added.
            appender.applyTo(switchUsers);

            // The constant is looked up again by name rather than taken from the appender. The
            // first constant with a matching name is returned.
            for (E constant : enumClass.getEnumConstants()) {
                if (constant.name().equals(enumConstantName)) {
                    return constant;
                }
            }

            throw new IllegalStateException("Added constant " + enumConstantName + " to " + enumClass.getName() + " but could not find it");
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including a missing target class, are rethrown unchecked and
            // name both the constant and the enum.
            throw new RuntimeException("Failed to register enum constant " + enumConstantName + " on " + getTargetEnumClassName(), e);
        }
    }
}
