/*
 * Registers server-side receivers for custom play payloads by passing the type and handler
 * straight to NetworkingCompat.serverReceiver. A handler gets a payload of the registered type and
 * a Context that exposes the player and the server.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.networking.v1;

import com.velridor.bd.neoforge.compat.NetworkingCompat;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    /**
     * The type parameter ties the handler to the payload class of the given Type, so a mismatched
     * pair fails to compile.
     */
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        NetworkingCompat.serverReceiver(type, handler);
    }

    /**
     * Gives a handler the player and the server without passing a connection object.
     */
    public interface Context {
        ServerPlayer player();
        MinecraftServer server();
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    private ServerPlayNetworking() {}
}
