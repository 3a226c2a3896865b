/*
 * Loads the mod once through the test host as a client, then checks that each registration made
 * through the compatibility API turns up in the matching host event when that event is posted on
 * the mod bus. It also checks that game events posted on NeoForge.EVENT_BUS reach the listeners
 * the API collected. The static setup gives one block a render layer before the load and another
 * after it. This lets a test show which of the two layers reaches ItemBlockRenderTypes. Every test
 * shares the static mod bus.
 */
package com.velridor.bd.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velridor.bd.BuildersDelight;
import com.velridor.bd.neoforge.compat.ClientCompat;
import com.velridor.bd.neoforge.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import example.NeoForgeHost;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 1, 9 and 20 to 26: the mod is loaded once as on a client, and each test posts the host's
 * client events on the mod bus or on NeoForge.EVENT_BUS.
 */
class ClientJobsTest {
    /**
     * Gives the menu-screen test a concrete Screen that is also a MenuAccess, the pair of types
     * registerScreen is called with.
     */
    static class MenuScreen extends Screen implements MenuAccess<AbstractContainerMenu> {
    }

    /**
     * EARLY gets its render layer before the host loads the mod and LATE after, so the two blocks
     * separate registrations made before and after the load.
     */
    private static final Block EARLY = block();
    private static final Block LATE = block();
    /**
     * Set once in load and reused by every test that posts a registration event.
     */
    private static IEventBus modBus;

    private static Block block() {
        return new Block(BlockBehaviour.Properties.of());
    }

    /**
     * Runs once before all tests, in this fixed order: layer for EARLY, client load, layer for
     * LATE. Moving the load call changes which block
     * renderLayersPresentWhenTheBridgeRegistersAreApplied expects to have a layer.
     */
    @BeforeAll
    static void load() {
        BlockRenderLayerMap.INSTANCE.putBlocks(RenderType.cutout(), EARLY);
        modBus = NeoForgeHost.load(Dist.CLIENT);
        BlockRenderLayerMap.INSTANCE.putBlock(LATE, RenderType.cutout());
    }

    /**
     * A client load is expected to give both registry entries under bd:frame. It is also expected
     * to put FRAME on the cutout layer, which comes from the client initializer.
     */
    @Test
    void loadOnClientRegistersFrameOnTheCutoutLayer() {
        ResourceLocation frame = ResourceLocation.fromNamespaceAndPath("bd", "frame");
        assertSame(BuildersDelight.FRAME, BuiltInRegistries.BLOCK.get(frame));
        assertSame(BuildersDelight.FRAME, ((BlockItem) BuiltInRegistries.ITEM.get(frame)).getBlock());
        assertSame(RenderType.cutout(), ItemBlockRenderTypes.getRenderLayer(BuildersDelight.FRAME));
    }

    /**
     * EARLY, registered before the load, is expected on cutout, while LATE, registered after it,
     * is expected to have no layer at all. Only registrations present when the host loads the mod
     * are applied.
     */
    @Test
    void renderLayersPresentWhenTheBridgeRegistersAreApplied() {
        assertSame(RenderType.cutout(), ItemBlockRenderTypes.getRenderLayer(EARLY));
        assertNull(ItemBlockRenderTypes.getRenderLayer(LATE));
    }

    @Test
    void clientSendGoesToTheServer() {
        // The lambda implements the payload's single method and returns null. Only the object's
        // identity is compared, and the sent list must hold exactly this one entry.
        CustomPacketPayload payload = () -> null;
        ClientPlayNetworking.send(payload);
        assertEquals(List.of(payload), PacketDistributor.SENT_TO_SERVER);
    }

    @Test
    void keyMappingsReachTheirEvent() {
        // The test compares against the mapping that registerKeyBinding returns. Posting the
        // registration event afterwards is expected to hand over that mapping alone.
        KeyMapping mapping = KeyBindingHelper.registerKeyBinding(new KeyMapping());
        assertEquals(List.of(mapping), modBus.post(new RegisterKeyMappingsEvent()).mappings);
    }

    @Test
    void blockAndItemColoursReachTheirEvents() {
        Block first = block();
        Block second = block();
        Item item = new Item(new Item.Properties());
        BlockColor blockColor = new BlockColor() {
        };
        ItemColor itemColor = new ItemColor() {
        };
        // One provider for two targets should appear once per target. The item registration mixes
        // an Item with the Block first, so the item map is expected to hold two keys: item and
        // first.
        ColorProviderRegistry.BLOCK.register(blockColor, first, second);
        ColorProviderRegistry.ITEM.register(itemColor, item, first);
        assertEquals(Map.of(first, blockColor, second, blockColor),
                modBus.post(new RegisterColorHandlersEvent.Block()).colors);
        assertEquals(Map.of(item, itemColor, first, itemColor), modBus.post(new RegisterColorHandlersEvent.Item()).colors);
    }

    @Test
    void entityAndBlockEntityRenderersReachTheirEvent() {
        EntityType<Entity> type = EntityType.Builder.<Entity>of((t, world) -> new Entity(world), MobCategory.MISC).build("test");
        EntityRendererProvider<Entity> renderer = new EntityRendererProvider<>() {
        };
        BlockEntityType<BlockEntity> blockEntityType = new BlockEntityType<>();
        BlockEntityRendererProvider<BlockEntity> blockEntityRenderer = new BlockEntityRendererProvider<>() {
        };
        EntityRendererRegistry.register(type, renderer);
        BlockEntityRendererRegistry.register(blockEntityType, blockEntityRenderer);
        // Both renderer kinds are expected in the same RegisterRenderers event, each in its own
        // map keyed by its type.
        EntityRenderersEvent.RegisterRenderers event = modBus.post(new EntityRenderersEvent.RegisterRenderers());
        assertEquals(Map.of(type, renderer), event.entityRenderers);
        assertEquals(Map.of(blockEntityType, blockEntityRenderer), event.blockEntityRenderers);
    }

    @Test
    void menuScreensReachTheirEvent() {
        MenuType<AbstractContainerMenu> type = new MenuType<>();
        MenuScreen screen = new MenuScreen();
        // The factory ignores its arguments and returns the one screen. So create(null, null,
        // null) returning that same screen proves the factory stored under type is the one
        // registered.
        ClientCompat.<AbstractContainerMenu, MenuScreen>registerScreen(type, (menu, inventory, title) -> screen);
        RegisterMenuScreensEvent event = modBus.post(new RegisterMenuScreensEvent());
        assertSame(screen, event.screens.get(type).create(null, null, null));
    }

    @Test
    void clientEndTickReachesListenersWithTheClient() {
        List<Minecraft> ticks = new ArrayList<>();
        ClientTickEvents.END_CLIENT_TICK.register(ticks::add);
        // The tick goes to the game bus, not the mod bus. One post of ClientTickEvent.Post should
        // give exactly one entry, the client instance.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        assertEquals(List.of(Minecraft.getInstance()), ticks);
    }

    @Test
    void onlyAfterEntitiesStageReachesWorldRenderListeners() {
        Camera camera = new Camera();
        PoseStack poseStack = new PoseStack();
        List<Object> seen = new ArrayList<>();
        // The listener records the context's camera, pose stack and consumers, in that order, so
        // the expected list below is checked against their positions.
        WorldRenderEvents.AFTER_ENTITIES.register(context ->
                seen.addAll(List.of(context.camera(), context.matrixStack(), context.consumers())));
        // AFTER_SKY is posted first and must not reach the listener. Only the AFTER_ENTITIES post
        // adds to seen, with the event's camera and pose stack plus the client's buffer source as
        // consumers.
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, camera, poseStack));
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, camera, poseStack));
        assertEquals(List.of(camera, poseStack, Minecraft.getInstance().renderBuffers().bufferSource()), seen);
    }
}
