/*
 * Holds one static CompatEvent for a respawn hook, whose listener receives the old and new player
 * objects and an alive flag.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.entity.event.v1;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
    public static final CompatEvent<AfterRespawn> AFTER_RESPAWN = new CompatEvent<>();

    @FunctionalInterface
    public interface AfterRespawn {
        /**
         * Both players are passed separately, so a listener can read state from the old one while
         * handling the new one.
         */
        void afterRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);
    }

    private ServerPlayerEvents() {}
}
