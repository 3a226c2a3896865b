/*
 * Appends an entity renderer provider to ClientCompat.ENTITY_RENDERERS. The entity type may be any
 * subtype of T, so a provider written for a base entity class can serve a more specific type.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.client.rendering.v1;

import com.velridor.bd.neoforge.compat.ClientCompat;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
    public static <T extends Entity> void register(
            EntityType<? extends T> type,
            EntityRendererProvider<T> provider
    ) {
        ClientCompat.ENTITY_RENDERERS.add(new ClientCompat.EntityRendererRegistration<>(type, provider));
    }

    private EntityRendererRegistry() {
    }
}
