// Stand-in for NeoForge's EntityRenderersEvent: the renderer registration keeps what it is handed.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        /**
         * This stub keeps renderers in public maps; NeoForge passes each one on to the game
         * instead.
         */
        public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new HashMap<>();
        public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new HashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            entityRenderers.put(type, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(
                BlockEntityType<? extends T> type,
                BlockEntityRendererProvider<T> provider
        ) {
            blockEntityRenderers.put(type, provider);
        }
    }
}
