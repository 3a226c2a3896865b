/*
 * Exposes two singleton registries, BLOCK and ITEM, whose register methods append a color handler
 * and its targets to the block or item color list in ClientCompat.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.client.rendering.v1;

import com.velridor.bd.neoforge.compat.ClientCompat;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public final class ColorProviderRegistry {
    public static final BlockRegistry BLOCK = new BlockRegistry();
    public static final ItemRegistry ITEM = new ItemRegistry();

    public static final class BlockRegistry {
        /**
         * Calling twice with the same blocks appends two records, since nothing here checks for an
         * existing entry.
         */
        public void register(BlockColor color, Block... blocks) {
            ClientCompat.BLOCK_COLORS.add(new ClientCompat.BlockColorRegistration(color, blocks));
        }
    }

    public static final class ItemRegistry {
        public void register(ItemColor color, ItemLike... items) {
            ClientCompat.ITEM_COLORS.add(new ClientCompat.ItemColorRegistration(color, items));
        }
    }

    private ColorProviderRegistry() {
    }
}
