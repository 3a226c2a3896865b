/*
 * Collects client-side registrations in public static lists that other classes append to, one
 * small record per call pairing a target with what is attached to it: key mappings, block and item
 * color handlers, block render layers, block entity and entity renderer providers, and menu screen
 * factories. The lists only grow here, in call order. A repeated registration adds a second entry
 * rather than replacing the first.
 */
package com.velridor.bd.neoforge.compat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ClientCompat {
    public static final List<KeyMapping> KEYS = new ArrayList<>();
    public static final List<BlockColorRegistration> BLOCK_COLORS = new ArrayList<>();
    public static final List<ItemColorRegistration> ITEM_COLORS = new ArrayList<>();
    public static final List<LayerRegistration> LAYERS = new ArrayList<>();
    public static final List<BlockEntityRendererRegistration<?>> BLOCK_ENTITY_RENDERERS = new ArrayList<>();
    public static final List<EntityRendererRegistration<?>> ENTITY_RENDERERS = new ArrayList<>();
    public static final List<ScreenRegistration<?, ?>> SCREENS = new ArrayList<>();

    /**
     * The blocks array is stored as given, so a varargs array passed in is kept by reference and
     * an empty call yields a record with no blocks.
     */
    public record BlockColorRegistration(BlockColor color, Block[] blocks) {
    }

    public record ItemColorRegistration(ItemColor color, ItemLike[] items) {
    }

    public record LayerRegistration(RenderType layer, Block[] blocks) {
    }

    public record BlockEntityRendererRegistration<T extends BlockEntity>(
            BlockEntityType<T> type,
            BlockEntityRendererProvider<T> provider
    ) {
    }

    public record EntityRendererRegistration<T extends Entity>(
            EntityType<? extends T> type,
            EntityRendererProvider<T> provider
    ) {
    }

    /**
     * The parameters take a menu, the player inventory and a title, so a screen constructor with
     * that signature can be passed as a constructor reference.
     */
    @FunctionalInterface
    public interface ScreenFactory<M extends AbstractContainerMenu, S extends Screen & MenuAccess<M>> {
        S create(M menu, Inventory inventory, Component title);
    }

    /**
     * The menu type may produce any subtype of M while the factory receives M, and S must be a
     * Screen bound to M through MenuAccess.
     */
    public record ScreenRegistration<M extends AbstractContainerMenu, S extends Screen & MenuAccess<M>>(
            MenuType<? extends M> type,
            ScreenFactory<M, S> factory
    ) {
    }

    /**
     * The shared type parameters make the compiler check that the factory's menu type fits the
     * registered menu type before the pair is appended to SCREENS.
     */
    public static <M extends AbstractContainerMenu, S extends Screen & MenuAccess<M>> void registerScreen(
            MenuType<? extends M> type,
            ScreenFactory<M, S> factory
    ) {
        SCREENS.add(new ScreenRegistration<>(type, factory));
    }

    private ClientCompat() {
    }
}
