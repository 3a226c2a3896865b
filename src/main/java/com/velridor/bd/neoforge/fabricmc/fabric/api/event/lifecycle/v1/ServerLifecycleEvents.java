/*
 * Declares three server lifecycle events, each with its own static CompatEvent and its own
 * single-method interface. The three interfaces have identical signatures taking the server, but
 * keeping them as distinct types stops a listener for one phase from being added to another
 * phase's event by mistake.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.event.lifecycle.v1;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final CompatEvent<Starting> SERVER_STARTING = new CompatEvent<>();
    public static final CompatEvent<Started> SERVER_STARTED = new CompatEvent<>();
    /**
     * All three fields are created when the class is initialized and never reassigned.
     */
    public static final CompatEvent<Stopped> SERVER_STOPPED = new CompatEvent<>();

    @FunctionalInterface
    public interface Starting {
        void onStarting(MinecraftServer server);
    }

    @FunctionalInterface
    public interface Started {
        void onStarted(MinecraftServer server);
    }

    @FunctionalInterface
    public interface Stopped {
        void onStopped(MinecraftServer server);
    }

    private ServerLifecycleEvents() {}
}
