/*
 * Client-side networking entry points. Receivers are stored by payload type in the client map of
 * NetworkingCompat. Outgoing payloads go directly to the server through
 * PacketDistributor.sendToServer.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.client.networking.v1;

import com.velridor.bd.neoforge.compat.NetworkingCompat;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ClientPlayNetworking {
    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        Minecraft client();
    }

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(
            CustomPacketPayload.Type<T> type,
            PlayPayloadHandler<T> handler
    ) {
        // A second registration for the same type replaces the first handler.
        NetworkingCompat.clientReceiver(type, handler);
    }

    public static void send(CustomPacketPayload payload) {
        PacketDistributor.sendToServer(payload);
    }

    private ClientPlayNetworking() {
    }
}
