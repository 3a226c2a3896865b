package com.velridor.bd;

import com.velridor.bd.neoforge.fabricmc.api.ClientModInitializer;
import com.velridor.bd.neoforge.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;

import net.minecraft.client.renderer.RenderType;

/**
 * Client initializer: the frame block is drawn on the cutout layer.
 */
public final class BuildersDelightClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BlockRenderLayerMap.INSTANCE.putBlock(BuildersDelight.FRAME, RenderType.cutout());
    }
}
