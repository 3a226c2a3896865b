/*
 * Supplies a biome selector predicate, and the one given returns true for every input.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

public final class BiomeSelectors {
    public static Predicate<Object> foundInTheNether() {
        return ignored -> true;
    }

    private BiomeSelectors() {
    }
}
