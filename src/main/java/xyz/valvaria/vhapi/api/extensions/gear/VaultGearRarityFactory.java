package xyz.valvaria.vhapi.api.extensions.gear;

import iskallia.vault.gear.VaultGearRarity;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Builds extra VaultGearRarity constants. The identify sound and pixel count are not in the field
 * spec and live only in the two maps below.
 */
public class VaultGearRarityFactory implements IEnumFactory {

    public static final VaultGearRarityFactory INSTANCE = new VaultGearRarityFactory();

    /**
     * Keyed by identity. Enum constants are single instances, so this matches lookup by equality.
     * Only rarities created here with a non-null sound appear, and for any other rarity the getter
     * returns null.
     */
    private final Map<VaultGearRarity, SoundEvent> identifySounds = new IdentityHashMap<>();
    /**
     * Pixel counts work the same way. An explicit 0 is stored and returned as 0, while null stores
     * nothing, so callers can tell "zero" from "not set".
     */
    private final Map<VaultGearRarity, Integer> identifyPixels = new IdentityHashMap<>();

    private VaultGearRarityFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return VaultGearRarity.class.getName();
    }

    @Override
    public Object[] getFieldSpec() {
        // One TextColor, then nine ints indexed 0 to 8. create passes the counts in this order:
        // armor, weapon, idol, shield, jewel, magnet, wand, focus, void stone. All are int, so a
        // swapped argument still compiles and gives that count to the wrong gear type.
        return new Object[] {
                0, TextColor.class,
                0, int.class,
                1, int.class,
                2, int.class,
                3, int.class,
                4, int.class,
                5, int.class,
                6, int.class,
                7, int.class,
                8, int.class
        };
    }

    /**
     * Create a new VaultGearRarity constant.
     *
     * @param rarityName              the enum constant name for the rarity
     * @param color                   color of this rarity; must not be null
     * @param armorModifierCount      modifier count for armor
     * @param weaponModifierCount     modifier count for weapons
     * @param idolModifierCount       modifier count for idols
     * @param shieldModifierCount     modifier count for shields
     * @param jewelModifierCount      modifier count for jewels
     * @param magnetModifierCount     modifier count for magnets
     * @param wandModifierCount       modifier count for wands
     * @param focusModifierCount      modifier count for focuses
     * @param voidStoneModifierCount  modifier count for void stones
     * @param identifySound           optional sound stored for this rarity
     * @param identifyPixelCount      optional identify pixel count stored for this rarity
     * @param switchUsers classes which use this enum in a switch. This is used to auto generate additional branches
     *                    for this new constant.
     * @return a new pseudo enum constant of VaultGearRarity
     */
    public VaultGearRarity create(String rarityName,
                                  TextColor color,
                                  int armorModifierCount,
                                  int weaponModifierCount,
                                  int idolModifierCount,
                                  int shieldModifierCount,
                                  int jewelModifierCount,
                                  int magnetModifierCount,
                                  int wandModifierCount,
                                  int focusModifierCount,
                                  int voidStoneModifierCount,
                                  @Nullable SoundEvent identifySound,
                                  @Nullable Integer identifyPixelCount,
                                  Class<?>... switchUsers) {

        // The color is checked before appendConstant, so a null color creates no constant.
        Objects.requireNonNull(color, "color");

        VaultGearRarity created = this.appendConstant(rarityName, new Object[] {
                color,
                armorModifierCount,
                weaponModifierCount,
                idolModifierCount,
                shieldModifierCount,
                jewelModifierCount,
                magnetModifierCount,
                wandModifierCount,
                focusModifierCount,
                voidStoneModifierCount
        }, switchUsers);

        // The maps are filled only after appendConstant returns. If it throws, nothing is stored
        // for this rarity.
        if (identifySound != null) {
            this.identifySounds.put(created, identifySound);
        }

        if (identifyPixelCount != null) {
            this.identifyPixels.put(created, identifyPixelCount);
        }

        return created;
    }

    /**
     * Create a new VaultGearRarity constant with no identify sound or pixel count.
     *
     * @return a new pseudo enum constant of VaultGearRarity
     */
    public VaultGearRarity create(String rarityName,
                                  TextColor color,
                                  int armorModifierCount,
                                  int weaponModifierCount,
                                  int idolModifierCount,
                                  int shieldModifierCount,
                                  int jewelModifierCount,
                                  int magnetModifierCount,
                                  int wandModifierCount,
                                  int focusModifierCount,
                                  int voidStoneModifierCount,
                                  Class<?>... switchUsers) {

        // Passing null for both extras leaves this rarity out of both maps.
        return this.create(rarityName, color, armorModifierCount, weaponModifierCount, idolModifierCount, shieldModifierCount, jewelModifierCount, magnetModifierCount, wandModifierCount, focusModifierCount, voidStoneModifierCount, null, null, switchUsers);
    }


    /**
     * Create a new VaultGearRarity constant whose color is taken from a ChatFormatting value.
     *
     * @return a new pseudo enum constant of VaultGearRarity
     */
    public VaultGearRarity create(String rarityName,
                                  ChatFormatting color,
                                  int armorModifierCount,
                                  int weaponModifierCount,
                                  int idolModifierCount,
                                  int shieldModifierCount,
                                  int jewelModifierCount,
                                  int magnetModifierCount,
                                  int wandModifierCount,
                                  int focusModifierCount,
                                  int voidStoneModifierCount,
                                  @Nullable SoundEvent identifySound,
                                  @Nullable Integer identifyPixelCount,
                                  Class<?>... switchUsers) {

        // A null color fails here with the "color" message, before any conversion.
        Objects.requireNonNull(color, "color");


        // Delegates to the TextColor overload, so its null check, field order and map storage
        // apply here too.
        return this.create(rarityName, TextColor.m_131270_(color), armorModifierCount, weaponModifierCount, idolModifierCount, shieldModifierCount, jewelModifierCount, magnetModifierCount, wandModifierCount, focusModifierCount, voidStoneModifierCount, identifySound, identifyPixelCount, switchUsers);
    }

    /**
     * Create a new VaultGearRarity constant whose color is taken from a ChatFormatting value,
     * with no identify sound or pixel count.
     *
     * @return a new pseudo enum constant of VaultGearRarity
     */
    public VaultGearRarity create(String rarityName,
                                  ChatFormatting color,
                                  int armorModifierCount,
                                  int weaponModifierCount,
                                  int idolModifierCount,
                                  int shieldModifierCount,
                                  int jewelModifierCount,
                                  int magnetModifierCount,
                                  int wandModifierCount,
                                  int focusModifierCount,
                                  int voidStoneModifierCount,
                                  Class<?>... switchUsers) {

        // Reaches the TextColor overload through the ChatFormatting one, with both extras null.
        return this.create(rarityName, color, armorModifierCount, weaponModifierCount, idolModifierCount, shieldModifierCount, jewelModifierCount, magnetModifierCount, wandModifierCount, focusModifierCount, voidStoneModifierCount, null, null, switchUsers);
    }

    /**
     * Create a new VaultGearRarity constant whose name is derived from the given id.
     *
     * @return a new pseudo enum constant of VaultGearRarity
     */
    public VaultGearRarity create(ResourceLocation rarityName,
                                  TextColor color,
                                  int armorModifierCount,
                                  int weaponModifierCount,
                                  int idolModifierCount,
                                  int shieldModifierCount,
                                  int jewelModifierCount,
                                  int magnetModifierCount,
                                  int wandModifierCount,
                                  int focusModifierCount,
                                  int voidStoneModifierCount,
                                  @Nullable SoundEvent identifySound,
                                  @Nullable Integer identifyPixelCount,
                                  Class<?>... switchUsers) {

        // The ResourceLocation name goes through toInternalName and then follows the same path as
        // a String name.
        return this.create(this.toInternalName(rarityName), color, armorModifierCount, weaponModifierCount, idolModifierCount, shieldModifierCount, jewelModifierCount, magnetModifierCount, wandModifierCount, focusModifierCount, voidStoneModifierCount, identifySound, identifyPixelCount, switchUsers);
    }


    /**
     * Create a new VaultGearRarity constant whose name is derived from the given id and whose
     * color is taken from a ChatFormatting value.
     *
     * @return a new pseudo enum constant of VaultGearRarity
     */
    public VaultGearRarity create(ResourceLocation rarityName,
                                  ChatFormatting color,
                                  int armorModifierCount,
                                  int weaponModifierCount,
                                  int idolModifierCount,
                                  int shieldModifierCount,
                                  int jewelModifierCount,
                                  int magnetModifierCount,
                                  int wandModifierCount,
                                  int focusModifierCount,
                                  int voidStoneModifierCount,
                                  @Nullable SoundEvent identifySound,
                                  @Nullable Integer identifyPixelCount,
                                  Class<?>... switchUsers) {

        // Goes through toInternalName, then the ChatFormatting conversion, then the TextColor
        // overload.
        return this.create(this.toInternalName(rarityName), color, armorModifierCount, weaponModifierCount, idolModifierCount, shieldModifierCount, jewelModifierCount, magnetModifierCount, wandModifierCount, focusModifierCount, voidStoneModifierCount, identifySound, identifyPixelCount, switchUsers);
    }

    public @Nullable SoundEvent getIdentifySound(VaultGearRarity rarity) {
        return this.identifySounds.get(rarity);
    }

    @Nullable
    public Integer getIdentifyPixels(VaultGearRarity rarity) {
        return this.identifyPixels.get(rarity);
    }

    /**
     * A read-only view, not a copy. Rarities created later show up in it, and writes through it
     * throw UnsupportedOperationException.
     */
    public Map<VaultGearRarity, SoundEvent> getIdentifySounds() {
        return Collections.unmodifiableMap(this.identifySounds);
    }

    /**
     * The same view behaviour applies as for the sounds map.
     */
    public Map<VaultGearRarity, Integer> getIdentifyPixels() {
        return Collections.unmodifiableMap(this.identifyPixels);
    }
}
