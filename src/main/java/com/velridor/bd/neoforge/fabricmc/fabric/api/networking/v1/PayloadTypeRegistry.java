/*
 * Exposes two fixed registries, one for each packet direction. Each registry forwards payload type
 * and codec pairs to NetworkingCompat.registerPayload, tagged with its own direction, so callers
 * choose a direction by choosing which accessor they call.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.networking.v1;

import com.velridor.bd.neoforge.compat.NetworkingCompat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
    private static final Registry C2S = new Registry(NetworkingCompat.Direction.C2S);
    /**
     * Both instances are built at class initialization; playC2S and playS2C return these same
     * objects on every call.
     */
    private static final Registry S2C = new Registry(NetworkingCompat.Direction.S2C);

    public static Registry playC2S() {
        return C2S;
    }

    public static Registry playS2C() {
        return S2C;
    }

    public static final class Registry {
        private final NetworkingCompat.Direction direction;

        /**
         * The constructor is private, so these two static instances are the only registries that
         * can exist.
         */
        private Registry(NetworkingCompat.Direction direction) {
            this.direction = direction;
        }

        public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
            // The codec's buffer type is bounded by a wildcard, so a codec written for
            // RegistryFriendlyByteBuf or any of its supertypes is accepted.
            NetworkingCompat.registerPayload(type, codec, direction);
        }
    }

    private PayloadTypeRegistry() {}
}
