/*
 * Gives read and write access to a GreedTraderConfig's etching prices, drip unlock tier, house
 * value, word and voice tables, and its three pool maps, so a loaded config can be changed in
 * place. ConfigPipelineTest reads merged values back through this interface.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.greed.GreedTraderConfig;

import java.util.List;
import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads and writes the greed trader settings. */
@Mixin(GreedTraderConfig.class)
public interface GreedTraderConfigAccessor {
    /**
     * The boxed Integer return type mirrors the field, so the result can be null, and assigning it
     * to an int would throw.
     */
    @Accessor
    Integer getEtchingPriceBase();

    @Accessor
    void setEtchingPriceBase(Integer etchingPriceBase);

    @Accessor
    Integer getEtchingPricePerTier();

    @Accessor
    void setEtchingPricePerTier(Integer etchingPricePerTier);

    @Accessor
    Integer getDripUnlockTier();

    @Accessor
    void setDripUnlockTier(Integer dripUnlockTier);

    @Accessor
    Float getHouse();

    @Accessor
    void setHouse(Float house);

    /**
     * The explicit field name lets this getter be called getWordsMutable while reading the words
     * field. It hands back the map object itself, so edits to it change the config.
     */
    @Accessor("words")
    Map<String, String> getWordsMutable();

    @Accessor
    void setWords(Map<String, String> words);

    /**
     * Reads the voice field under a different method name, like getWordsMutable; each key maps to
     * a list of lines.
     */
    @Accessor("voice")
    Map<String, List<String>> getVoiceMutable();

    @Accessor
    void setVoice(Map<String, List<String>> voice);

    /**
     * Pools, room pools and modifier pools all map a string key to a list of entries.
     */
    @Accessor
    Map<String, List<GreedTraderConfig.PoolEntry>> getPools();

    @Accessor
    void setPools(Map<String, List<GreedTraderConfig.PoolEntry>> pools);

    @Accessor
    Map<String, List<GreedTraderConfig.WeightedRoomPool>> getRoomPoolsByType();

    @Accessor
    void setRoomPoolsByType(Map<String, List<GreedTraderConfig.WeightedRoomPool>> roomPoolsByType);

    @Accessor
    Map<String, List<GreedTraderConfig.WeightedModifier>> getModifierPools();

    @Accessor
    void setModifierPools(Map<String, List<GreedTraderConfig.WeightedModifier>> modifierPools);
}
