/*
 * Checks the registry bridge in two phases on a fresh mod bus. Before initialize, register and
 * registerForHolder throw IllegalStateException; after it, register returns the value it was
 * given. The entries are read only after a RegisterEvent has been posted for each registry. The
 * block is passed with namespace other yet is expected under bd:stone, so only its path is kept.
 */
package com.velridor.bd.neoforge;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

/**
 * Job 3: the registry bridge refuses calls before initialize, then hands values to the registries
 * under namespace "bd" at the registration step.
 */
class RegistryBridgeTest {
    @Test
    void registersUnderBdOnlyAfterInitialize() {
        Block block = new Block(BlockBehaviour.Properties.of());
        Item item = new Item(new Item.Properties());
        ResourceLocation blockId = ResourceLocation.fromNamespaceAndPath("other", "stone");
        ResourceLocation itemId = ResourceLocation.fromNamespaceAndPath("bd", "chisel");
        assertThrows(IllegalStateException.class, () -> NeoForgeRegistryBridge.register(BuiltInRegistries.BLOCK, blockId, block));
        assertThrows(IllegalStateException.class, () -> NeoForgeRegistryBridge.registerForHolder(BuiltInRegistries.ITEM, itemId, item));

        IEventBus modBus = BusBuilder.builder().build();
        NeoForgeRegistryBridge.initialize(modBus);
        assertSame(block, NeoForgeRegistryBridge.register(BuiltInRegistries.BLOCK, blockId, block));
        Holder<Item> holder = NeoForgeRegistryBridge.registerForHolder(BuiltInRegistries.ITEM, itemId, item);
        // One RegisterEvent is posted per registry, and the lookups and the holder are read only
        // after these posts. This is the step at which the bridge is expected to write its
        // entries.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        assertSame(block, BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("bd", "stone")));
        assertSame(item, BuiltInRegistries.ITEM.get(itemId));
        assertSame(item, holder.value());
    }
}
