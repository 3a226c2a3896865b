/*
 * Keeps three insertion-ordered maps keyed by payload type. One holds the codec and direction for
 * each payload, and the other two hold server-side and client-side receivers as untyped objects.
 * Registering again for a type replaces the earlier value. Readers get unmodifiable copies taken
 * at call time, so later registrations do not appear in a copy already returned.
 */
package com.velridor.bd.neoforge.compat;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class NetworkingCompat {
    public enum Direction {
        C2S,
        S2C
    }

    public record PayloadRegistration<T extends CustomPacketPayload>(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            Direction direction
    ) {
    }

    /**
     * A LinkedHashMap keeps first-insertion order, and a later put for the same type replaces the
     * value without moving its position.
     */
    private static final Map<CustomPacketPayload.Type<?>, PayloadRegistration<?>> PAYLOADS = new LinkedHashMap<>();
    /**
     * Receivers are held as Object, so nothing here checks that a receiver fits its payload type.
     */
    private static final Map<CustomPacketPayload.Type<?>, Object> SERVER_RECEIVERS = new LinkedHashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, Object> CLIENT_RECEIVERS = new LinkedHashMap<>();

    public static <T extends CustomPacketPayload> void registerPayload(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            Direction direction
    ) {
        PAYLOADS.put(type, new PayloadRegistration<>(type, codec, direction));
    }

    public static Map<CustomPacketPayload.Type<?>, PayloadRegistration<?>> payloads() {
        // Map.copyOf throws NullPointerException on a null key or value, so a null type or
        // registration stored earlier surfaces here.
        return Map.copyOf(PAYLOADS);
    }

    public static Map<CustomPacketPayload.Type<?>, Object> serverReceivers() {
        return Map.copyOf(SERVER_RECEIVERS);
    }

    public static Map<CustomPacketPayload.Type<?>, Object> clientReceivers() {
        return Map.copyOf(CLIENT_RECEIVERS);
    }

    public static void serverReceiver(CustomPacketPayload.Type<?> type, Object receiver) {
        SERVER_RECEIVERS.put(type, receiver);
    }

    public static void clientReceiver(CustomPacketPayload.Type<?> type, Object receiver) {
        CLIENT_RECEIVERS.put(type, receiver);
    }

    private NetworkingCompat() {
    }
}
