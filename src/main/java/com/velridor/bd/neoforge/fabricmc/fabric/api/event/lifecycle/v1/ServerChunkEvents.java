/*
 * Provides a single static CompatEvent for chunk loads, whose listener receives the server level
 * and the loaded chunk.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.event.lifecycle.v1;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;

public final class ServerChunkEvents {
    public static final CompatEvent<Load> CHUNK_LOAD = new CompatEvent<>();

    @FunctionalInterface
    public interface Load {
        /**
         * Returns nothing, so a listener can only observe or act on the chunk and cannot report a
         * result.
         */
        void onChunkLoad(ServerLevel world, LevelChunk chunk);
    }

    private ServerChunkEvents() {}
}
