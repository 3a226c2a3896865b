/*
 * Records a block entity renderer provider against its block entity type by appending to
 * ClientCompat.BLOCK_ENTITY_RENDERERS. The shared type parameter T makes the compiler reject a
 * provider built for a different block entity class.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.client.rendering.v1;

import com.velridor.bd.neoforge.compat.ClientCompat;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRendererRegistry {
    public static <T extends BlockEntity> void register(
            BlockEntityType<T> type,
            BlockEntityRendererProvider<T> provider
    ) {
        ClientCompat.BLOCK_ENTITY_RENDERERS.add(new ClientCompat.BlockEntityRendererRegistration<>(type, provider));
    }

    private BlockEntityRendererRegistry() {
    }
}
