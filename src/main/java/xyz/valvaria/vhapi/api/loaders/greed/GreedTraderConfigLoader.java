/*
 * Merges each custom greed trader config in CUSTOM_CONFIGS into the live ModConfigs.GREED_TRADER
 * once configs finish loading. afterConfigsLoad first makes sure the base has all five maps. It
 * then goes through each custom config, overriding the boxed scalars that are set and adding map
 * contents through the accessor mixin. The superclass hook runs at the end on both paths.
 */
package xyz.valvaria.vhapi.api.loaders.greed;

import iskallia.vault.config.greed.GreedTraderConfig;
import iskallia.vault.init.ModConfigs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import xyz.valvaria.vhapi.api.events.VaultConfigEvent;
import xyz.valvaria.vhapi.api.loaders.lib.core.VaultConfigProcessor;
import xyz.valvaria.vhapi.mixin.accessors.GreedTraderConfigAccessor;

public class GreedTraderConfigLoader extends VaultConfigProcessor<GreedTraderConfig> {

    public GreedTraderConfigLoader() {
        super(new GreedTraderConfig(), "greed/greed_trader");
    }

    @Override
    public void afterConfigsLoad(VaultConfigEvent.End event) {
        GreedTraderConfig baseConfig = ModConfigs.GREED_TRADER;
        // With no base config there is nothing to merge into, but the superclass hook still runs.
        if (baseConfig == null) {
            super.afterConfigsLoad(event);
            return;
        }

        GreedTraderConfigAccessor baseAcc = (GreedTraderConfigAccessor) baseConfig;

        // Ensure maps exist
        if (baseAcc.getWordsMutable() == null) {
            baseAcc.setWords(new LinkedHashMap<>());
        }

        if (baseAcc.getVoiceMutable() == null) {
            baseAcc.setVoice(new LinkedHashMap<>());
        }

        if (baseAcc.getPools() == null) {
            baseAcc.setPools(new LinkedHashMap<>());
        }

        if (baseAcc.getRoomPoolsByType() == null) {
            baseAcc.setRoomPoolsByType(new LinkedHashMap<>());
        }

        if (baseAcc.getModifierPools() == null) {
            baseAcc.setModifierPools(new LinkedHashMap<>());
        }

        for (GreedTraderConfig custom : CUSTOM_CONFIGS.values()) {
            GreedTraderConfigAccessor customAcc = (GreedTraderConfigAccessor) custom;

            // Scalars: override if provided (nullable)
            if (customAcc.getEtchingPriceBase() != null) {
                baseAcc.setEtchingPriceBase(customAcc.getEtchingPriceBase());
            }

            if (customAcc.getEtchingPricePerTier() != null) {
                baseAcc.setEtchingPricePerTier(customAcc.getEtchingPricePerTier());
            }

            if (customAcc.getDripUnlockTier() != null) {
                baseAcc.setDripUnlockTier(customAcc.getDripUnlockTier());
            }

            if (customAcc.getHouse() != null) {
                baseAcc.setHouse(customAcc.getHouse());
            }

            // Maps: union (additive) only
            if (customAcc.getWordsMutable() != null) {
                // Words are merged with putAll, so a custom value replaces the base value under
                // the same key, unlike the list maps below, which append.
                baseAcc.getWordsMutable().putAll(customAcc.getWordsMutable());
            }

            if (customAcc.getVoiceMutable() != null) {
                for (Map.Entry<String, List<String>> e : customAcc.getVoiceMutable().entrySet()) {
                    // Entries with a null key or null list are skipped in each of the list maps.
                    if (e.getKey() == null || e.getValue() == null) continue;

                    // computeIfAbsent starts a list for a new key, and an existing list grows. For
                    // example, base "greet" [a] plus custom "greet" [a, b] gives [a, a, b].
                    List<String> target = baseAcc.getVoiceMutable().computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                    target.addAll(e.getValue()); // no dedupe
                }
            }

            if (customAcc.getPools() != null) {
                for (Map.Entry<String, List<GreedTraderConfig.PoolEntry>> e : customAcc.getPools().entrySet()) {
                    if (e.getKey() == null || e.getValue() == null) continue;

                    List<GreedTraderConfig.PoolEntry> target = baseAcc.getPools().computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                    target.addAll(e.getValue()); // no dedupe
                }
            }

            if (customAcc.getRoomPoolsByType() != null) {
                for (Map.Entry<String, List<GreedTraderConfig.WeightedRoomPool>> e : customAcc.getRoomPoolsByType().entrySet()) {
                    if (e.getKey() == null || e.getValue() == null) continue;

                    // Incoming keys are uppercased with Locale.ROOT, so "boss" and "Boss" both
                    // land under "BOSS" whatever the system locale. Base keys are not normalized,
                    // so a lowercase base key stays a separate entry.
                    String type = e.getKey().toUpperCase(Locale.ROOT);
                    List<GreedTraderConfig.WeightedRoomPool> target = baseAcc.getRoomPoolsByType().computeIfAbsent(type, k -> new ArrayList<>());
                    target.addAll(e.getValue()); // no dedupe
                }
            }

            if (customAcc.getModifierPools() != null) {
                for (Map.Entry<String, List<GreedTraderConfig.WeightedModifier>> e : customAcc.getModifierPools().entrySet()) {
                    if (e.getKey() == null || e.getValue() == null) continue;

                    List<GreedTraderConfig.WeightedModifier> target = baseAcc.getModifierPools().computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                    target.addAll(e.getValue()); // no dedupe
                }
            }
        }

        // The superclass hook runs after all custom configs are merged.
        super.afterConfigsLoad(event);
    }
}
