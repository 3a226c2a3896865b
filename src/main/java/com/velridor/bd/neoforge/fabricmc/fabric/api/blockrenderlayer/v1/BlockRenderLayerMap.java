/*
 * Singleton that records block-to-render-layer assignments by appending to ClientCompat.LAYERS.
 * putBlock wraps its single block in a one-element array, so both methods produce the same record
 * shape.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.blockrenderlayer.v1;

import com.velridor.bd.neoforge.compat.ClientCompat;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    public void putBlock(Block block, RenderType layer) {
        ClientCompat.LAYERS.add(new ClientCompat.LayerRegistration(layer, new Block[]{block}));
    }

    public void putBlocks(RenderType layer, Block... blocks) {
        ClientCompat.LAYERS.add(new ClientCompat.LayerRegistration(layer, blocks));
    }

    private BlockRenderLayerMap() {
    }
}
