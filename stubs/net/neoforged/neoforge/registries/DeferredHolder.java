// Stand-in for NeoForge's DeferredHolder: the value a DeferredRegister registered, once it has.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R> {
    private final ResourceLocation id;
    private final Supplier<? extends T> supplier;
    private T value;

    DeferredHolder(ResourceLocation id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    public ResourceLocation id() {
        return id;
    }

    T bind() {
        value = supplier.get();
        return value;
    }

    /**
     * Gives null before binding, where NeoForge's DeferredHolder throws instead.
     */
    @Override
    public T value() {
        return value;
    }
}
