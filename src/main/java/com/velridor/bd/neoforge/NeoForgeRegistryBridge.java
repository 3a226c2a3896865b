/*
 * Routes registrations from shared code into NeoForge DeferredRegisters. There is one per registry
 * key, created lazily under the "bd" namespace and attached to the stored mod bus. initialize must
 * run first: it stores the bus and unfreezes the block, item, block entity type and entity type
 * registries.
 */
package com.velridor.bd.neoforge;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NeoForgeRegistryBridge {
    /**
     * Keyed by registry key, so repeated calls for one registry reuse a single DeferredRegister
     * that is attached to the bus only once.
     */
    private static final Map<ResourceKey<? extends Registry<?>>, DeferredRegister<?>> REGISTERS = new HashMap<>();
    private static IEventBus modBus;

    public static void initialize(IEventBus bus) {
        modBus = bus;
        ((MappedRegistry<?>) BuiltInRegistries.BLOCK).unfreeze();
        ((MappedRegistry<?>) BuiltInRegistries.ITEM).unfreeze();
        ((MappedRegistry<?>) BuiltInRegistries.BLOCK_ENTITY_TYPE).unfreeze();
        ((MappedRegistry<?>) BuiltInRegistries.ENTITY_TYPE).unfreeze();
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        // Only the path of id is used and the namespace is always "bd", so other:oak_beam is
        // registered as bd:oak_beam. The caller gets back the same value object, not a registry
        // holder.
        deferred(registry).register(id.getPath(), () -> value);
        return value;
    }

    @SuppressWarnings("unchecked")
    public static <V, T extends V> Holder<T> registerForHolder(Registry<V> registry, ResourceLocation id, T value) {
        return (Holder<T>) deferred(registry).register(id.getPath(), () -> value);
    }

    @SuppressWarnings("unchecked")
    private static <T> DeferredRegister<T> deferred(Registry<T> registry) {
        // Guards against a call before initialize, when there is no bus to attach a new register
        // to.
        if (modBus == null) {
            throw new IllegalStateException("NeoForge registry bridge initialized too late");
        }

        ResourceKey<? extends Registry<T>> key = registry.key();
        DeferredRegister<T> existing = (DeferredRegister<T>) REGISTERS.get(key);
        if (existing != null) {
            return existing;
        }

        DeferredRegister<T> created = DeferredRegister.create(key, "bd");
        created.register(modBus);
        REGISTERS.put(key, created);
        return created;
    }

    private NeoForgeRegistryBridge() {
    }
}
