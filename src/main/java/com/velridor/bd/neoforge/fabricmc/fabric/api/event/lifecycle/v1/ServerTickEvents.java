package com.velridor.bd.neoforge.fabricmc.fabric.api.event.lifecycle.v1;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.server.MinecraftServer;

/**
 * Offers one static CompatEvent for the end of a server tick, whose listener receives the server
 * and returns nothing.
 */
public final class ServerTickEvents {
    public static final CompatEvent<EndTick> END_SERVER_TICK = new CompatEvent<>();

    @FunctionalInterface
    public interface EndTick {
        /**
         * The server is the only argument, so any per-tick state must live in the listener itself.
         */
        void onEndTick(MinecraftServer server);
    }

    private ServerTickEvents() {}
}
