/*
 * Holds one shared after-entities event created at class load. Listeners implement AfterEntities
 * and receive a Context exposing the pose stack, camera and buffers.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.client.rendering.v1;

import com.velridor.bd.neoforge.compat.CompatEvent;

public final class WorldRenderEvents {
    public interface Context extends WorldRenderContext {
    }

    @FunctionalInterface
    public interface AfterEntities {
        void afterEntities(Context context);
    }

    public static final CompatEvent<AfterEntities> AFTER_ENTITIES = new CompatEvent<>();

    private WorldRenderEvents() {
    }
}
