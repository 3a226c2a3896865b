/*
 * Singleton whose add method accepts a block with its burn and spread chances and discards them,
 * so nothing is stored.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.registry;

import net.minecraft.world.level.block.Block;

public final class FlammableBlockRegistry {

    private static final FlammableBlockRegistry INSTANCE = new FlammableBlockRegistry();

    public static FlammableBlockRegistry getDefaultInstance() {
        return INSTANCE;
    }

    public void add(Block block, int burnChance, int spreadChance) {
        // No-op.
    }
}
