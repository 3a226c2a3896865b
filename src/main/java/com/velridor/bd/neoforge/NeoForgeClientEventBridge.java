/*
 * Forwards NeoForge client events to the listener lists of the bundled client event API and
 * replays the registration tables kept in ClientCompat. register subscribes handlers on the mod
 * bus for key mappings, colors, renderers and menu screens, and on the game bus for the client
 * tick and level rendering. It also sets block render layers right away instead of in an event.
 * Each handler walks the matching list and feeds every entry into the NeoForge event.
 * receiveClientPayload is the handler that NeoForgeEventBridge attaches to payloads sent to the
 * client, and it dispatches them by payload type.
 */
package com.velridor.bd.neoforge;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velridor.bd.neoforge.compat.ClientCompat;
import com.velridor.bd.neoforge.compat.NetworkingCompat;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class NeoForgeClientEventBridge {
    /**
     * Called from the mod constructor only when running on the client dist.
     */
    public static void register(IEventBus modBus) {
        modBus.addListener(NeoForgeClientEventBridge::registerKeys);
        modBus.addListener(NeoForgeClientEventBridge::registerBlockColors);
        modBus.addListener(NeoForgeClientEventBridge::registerItemColors);
        modBus.addListener(NeoForgeClientEventBridge::registerRenderers);
        modBus.addListener(NeoForgeClientEventBridge::registerScreens);
        NeoForge.EVENT_BUS.addListener(NeoForgeClientEventBridge::clientTick);
        NeoForge.EVENT_BUS.addListener(NeoForgeClientEventBridge::renderLevel);

        // Only entries already in ClientCompat.LAYERS at this moment get their render layer set
        // here. This is why the entry point calls onInitializeClient before register.
        ClientCompat.LAYERS.forEach(layer -> {
            for (Block block : layer.blocks()) {
                ItemBlockRenderTypes.setRenderLayer(block, layer.layer());
            }
        });
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        ClientCompat.KEYS.forEach(event::register);
    }

    private static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        ClientCompat.BLOCK_COLORS.forEach(registration ->
                event.register(registration.color(), registration.blocks()));
    }

    private static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        ClientCompat.ITEM_COLORS.forEach(registration ->
                event.register(registration.color(), registration.items()));
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        ClientCompat.ENTITY_RENDERERS.forEach(registration -> registerEntityRenderer(event, registration));
        ClientCompat.BLOCK_ENTITY_RENDERERS.forEach(registration -> registerBlockEntityRenderer(event, registration));
    }

    /**
     * A separate generic method binds the registration's wildcard to T, so the compiler accepts
     * the type and provider as belonging together.
     */
    private static <T extends Entity> void registerEntityRenderer(
            EntityRenderersEvent.RegisterRenderers event,
            ClientCompat.EntityRendererRegistration<T> registration
    ) {
        event.registerEntityRenderer(registration.type(), registration.provider());
    }

    /**
     * Same type capture as the entity helper, applied to block entity renderers.
     */
    private static <T extends BlockEntity> void registerBlockEntityRenderer(
            EntityRenderersEvent.RegisterRenderers event,
            ClientCompat.BlockEntityRendererRegistration<T> registration
    ) {
        event.registerBlockEntityRenderer(registration.type(), registration.provider());
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        ClientCompat.SCREENS.forEach(registration -> registerScreen(event, registration));
    }

    /**
     * Captures M and S so the factory's create method can be passed as the screen constructor that
     * the event requires.
     */
    private static <M extends AbstractContainerMenu, S extends Screen & MenuAccess<M>> void registerScreen(
            RegisterMenuScreensEvent event,
            ClientCompat.ScreenRegistration<M, S> registration
    ) {
        event.register(registration.type(), registration.factory()::create);
    }

    /**
     * This listens to the Post phase, so END_CLIENT_TICK listeners run after the tick's own work.
     * Each listener receives the Minecraft singleton.
     */
    private static void clientTick(ClientTickEvent.Post event) {
        Minecraft client = Minecraft.getInstance();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
    }

    private static void renderLevel(RenderLevelStageEvent event) {
        // Only the AFTER_ENTITIES stage is forwarded, and every other stage of this event returns
        // here.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
        // Listeners get the client's shared buffer source. The context reads the camera and pose
        // stack from the event each time it is asked.
        MultiBufferSource.BufferSource consumers = Minecraft.getInstance().renderBuffers().bufferSource();
        WorldRenderEvents.Context context = new WorldRenderEvents.Context() {
            @Override
            public Camera camera() {
                return event.getCamera();
            }

            @Override
            public MultiBufferSource consumers() {
                return consumers;
            }

            @Override
            public PoseStack matrixStack() {
                return event.getPoseStack();
            }
        };
        WorldRenderEvents.AFTER_ENTITIES.listeners().forEach(listener -> listener.afterEntities(context));
    }

    /**
     * Looks up the receiver stored for the payload's type. If nothing is stored, or the stored
     * object is not a client play handler, the payload is dropped without error. The handler gets
     * a supplier of the Minecraft instance instead of the NeoForge context.
     */
    static void receiveClientPayload(CustomPacketPayload payload, IPayloadContext context) {
        Object raw = NetworkingCompat.clientReceivers().get(payload.type());
        if (raw instanceof ClientPlayNetworking.PlayPayloadHandler handler) {
            handler.receive(payload, Minecraft::getInstance);
        }
    }

    private NeoForgeClientEventBridge() {
    }
}
