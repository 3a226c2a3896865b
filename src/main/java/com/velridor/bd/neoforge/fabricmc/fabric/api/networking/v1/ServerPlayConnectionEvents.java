/*
 * Declares the join and disconnect events for play connections, each with a static CompatEvent,
 * plus a sender type passed to join listeners.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.networking.v1;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class ServerPlayConnectionEvents {
    public static final CompatEvent<Join> JOIN = new CompatEvent<>();
    public static final CompatEvent<Disconnect> DISCONNECT = new CompatEvent<>();

    /**
     * Declares no methods, so a Join listener cannot send anything through this type as it stands.
     */
    public interface PacketSender {
    }

    @FunctionalInterface
    public interface Join {
        /**
         * The join listener gets a sender and the server, while the disconnect listener below gets
         * only the handler and the server.
         */
        void onPlayReady(ServerGamePacketListenerImpl handler, PacketSender sender, MinecraftServer server);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server);
    }

    private ServerPlayConnectionEvents() {}
}
