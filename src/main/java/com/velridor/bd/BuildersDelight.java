/*
 * Creates one block when the class loads and, when the common initializer runs, registers it and a
 * block item that wraps it through the registry bridge. Both share one id, so the block and its
 * item are both found as bd:frame in their registries.
 */
package com.velridor.bd;

import com.velridor.bd.neoforge.NeoForgeRegistryBridge;
import com.velridor.bd.neoforge.fabricmc.api.ModInitializer;
import com.velridor.bd.neoforge.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Common initializer: registers the mod's building block and its item under "bd".
 */
public final class BuildersDelight implements ModInitializer {
    public static final Block FRAME = new Block(FabricBlockSettings.of());

    @Override
    public void onInitialize() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("bd", "frame");
        NeoForgeRegistryBridge.register(BuiltInRegistries.BLOCK, id, FRAME);
        NeoForgeRegistryBridge.register(BuiltInRegistries.ITEM, id, new BlockItem(FRAME, new Item.Properties()));
    }
}
