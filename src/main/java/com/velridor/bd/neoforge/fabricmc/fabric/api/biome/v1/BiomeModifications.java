/*
 * Static methods that accept spawn and feature additions for biomes chosen by a selector
 * predicate. Both bodies are empty, so a call keeps no state and changes nothing. Weights, group
 * sizes and feature keys are accepted unchecked.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    public static void addSpawn(
            Predicate<?> selector,
            MobCategory category,
            EntityType<?> type,
            int weight,
            int minGroupSize,
            int maxGroupSize
    ) {
    }

    public static void addFeature(
            Predicate<?> selector,
            GenerationStep.Decoration step,
            ResourceKey<PlacedFeature> feature
    ) {
    }

    private BiomeModifications() {
    }
}
