/*
 * Static helpers that return vanilla block properties, either a fresh set or a set copied from an
 * existing block, with each call delegating straight to BlockBehaviour.Properties.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class FabricBlockSettings {

    public static BlockBehaviour.Properties of() {
        return BlockBehaviour.Properties.of();
    }

    /**
     * Takes the legacy copy of the block's properties, not the full copy that ofFullCopy returns.
     */
    public static BlockBehaviour.Properties copyOf(Block block) {
        return BlockBehaviour.Properties.ofLegacyCopy(block);
    }

    public static BlockBehaviour.Properties ofFullCopy(Block block) {
        return BlockBehaviour.Properties.ofFullCopy(block);
    }

    private FabricBlockSettings() {
    }
}
