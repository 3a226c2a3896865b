// Stand-in for NeoForge's PacketDistributor: what is sent to the server stays here for the host to read.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PacketDistributor {
    public static final List<CustomPacketPayload> SENT_TO_SERVER = new ArrayList<>();

    public static void sendToServer(CustomPacketPayload payload) {
        SENT_TO_SERVER.add(payload);
    }

    private PacketDistributor() {
    }
}
