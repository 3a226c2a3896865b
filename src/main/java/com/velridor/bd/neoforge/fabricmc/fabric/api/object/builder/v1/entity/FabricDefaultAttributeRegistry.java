/*
 * Collects a default attribute builder for each living entity type in a static map, which other
 * code reads back through entries; registering only stores the builder, and nothing here applies
 * the attributes.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class FabricDefaultAttributeRegistry {

    private static final Map<EntityType<? extends LivingEntity>, Supplier<AttributeSupplier.Builder>> ENTRIES =
            new LinkedHashMap<>();

    public static <T extends LivingEntity> void register(EntityType<T> type, AttributeSupplier.Builder attributes) {
        // The fixed builder is wrapped in a supplier that returns that same instance on every
        // call, and registering a type again replaces its earlier supplier.
        ENTRIES.put(type, () -> attributes);
    }

    public static <T extends LivingEntity> void register(EntityType<T> type, Supplier<AttributeSupplier.Builder> attributes) {
        ENTRIES.put(type, attributes);
    }

    public static Map<EntityType<? extends LivingEntity>, Supplier<AttributeSupplier.Builder>> entries() {
        // Returns an unmodifiable snapshot that later registrations do not change, and Map.copyOf
        // does not keep the LinkedHashMap's insertion order.
        return Map.copyOf(ENTRIES);
    }

    private FabricDefaultAttributeRegistry() {
    }
}
