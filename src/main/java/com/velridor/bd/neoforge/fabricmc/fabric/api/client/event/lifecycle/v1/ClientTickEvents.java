/*
 * Holds one shared end-of-client-tick event created at class load, whose listeners implement
 * EndTick and receive the Minecraft client.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.client.event.lifecycle.v1;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    @FunctionalInterface
    public interface EndTick {
        void onEndTick(Minecraft client);
    }

    public static final CompatEvent<EndTick> END_CLIENT_TICK = new CompatEvent<>();

    private ClientTickEvents() {
    }
}
