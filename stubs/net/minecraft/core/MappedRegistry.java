// Stand-in for Minecraft's MappedRegistry: entries by id, frozen until unfreeze() is called.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private boolean frozen = true;

    public MappedRegistry(String name) {
        this.key = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public T get(ResourceLocation id) {
        return entries.get(id);
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return entries.keySet();
    }

    public void unfreeze() {
        frozen = false;
    }

    public void register(ResourceLocation id, T value) {
        if (frozen) {
            throw new IllegalStateException("Registry is frozen: " + key.location());
        }
        // A repeated id replaces the earlier entry here, whereas Minecraft's MappedRegistry throws
        // on a duplicate key.
        entries.put(id, value);
    }
}
