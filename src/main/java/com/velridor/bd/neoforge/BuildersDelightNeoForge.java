/*
 * Mod entry point that connects the shared mod code to NeoForge. The registry bridge is set up
 * first, then common initialization runs, then client-only setup runs on the client dist, and game
 * event forwarding is registered last.
 */
package com.velridor.bd.neoforge;

import com.velridor.bd.BuildersDelight;
import com.velridor.bd.BuildersDelightClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

@Mod("bd")
public final class BuildersDelightNeoForge {
    public BuildersDelightNeoForge(IEventBus modBus) {
        // This must run before onInitialize, because registry calls made there throw unless the
        // mod bus is already stored.
        NeoForgeRegistryBridge.initialize(modBus);
        new BuildersDelight().onInitialize();

        if (FMLEnvironment.dist == Dist.CLIENT) {
            new BuildersDelightClient().onInitializeClient();
            NeoForgeClientEventBridge.register(modBus);
        }

        NeoForgeEventBridge.register(modBus);
    }
}
