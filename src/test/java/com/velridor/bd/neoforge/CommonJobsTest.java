/*
 * Loads the mod once through the test host as a dedicated server and checks that what the
 * compatibility API collects becomes host behaviour. That covers registry entries, attribute,
 * spawn, payload and command registration, and game events that reach listeners, cancel the event
 * or set its result. Registration events are posted on the static mod bus. Game events go through
 * game, which posts on NeoForge.EVENT_BUS and returns the same event, so its canceled state and
 * result can be read afterwards. JUnit makes a new instance per test, so each test gets its own
 * server, level and players to compare against.
 */
package com.velridor.bd.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.velridor.bd.BuildersDelight;
import com.velridor.bd.neoforge.compat.ClientCompat;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import com.velridor.bd.neoforge.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import com.velridor.bd.neoforge.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import com.velridor.bd.neoforge.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import com.velridor.bd.neoforge.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import com.velridor.bd.neoforge.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import com.velridor.bd.neoforge.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import com.velridor.bd.neoforge.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import com.velridor.bd.neoforge.fabricmc.fabric.api.event.player.AttackBlockCallback;
import com.velridor.bd.neoforge.fabricmc.fabric.api.event.player.AttackEntityCallback;
import com.velridor.bd.neoforge.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import com.velridor.bd.neoforge.fabricmc.fabric.api.event.player.UseBlockCallback;
import com.velridor.bd.neoforge.fabricmc.fabric.api.event.player.UseEntityCallback;
import com.velridor.bd.neoforge.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import com.velridor.bd.neoforge.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import com.velridor.bd.neoforge.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import com.velridor.bd.neoforge.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import com.velridor.bd.neoforge.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;

import example.NeoForgeHost;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 2 and 4 to 19: the mod is loaded once as on a dedicated server, and each test posts the
 * host's events on the mod bus or on NeoForge.EVENT_BUS.
 */
class CommonJobsTest {
    /**
     * Payload whose type is chosen per test, so each test can register under its own bd path.
     */
    record Ping(CustomPacketPayload.Type<Ping> type) implements CustomPacketPayload {
    }

    /**
     * Set once in load and shared by every test that posts a registration event.
     */
    private static IEventBus modBus;
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = new ServerLevel();
    /**
     * serverPlayer belongs to server and level. player is a plain Player in the same level, used
     * where a test needs a player that is not a ServerPlayer.
     */
    private final ServerPlayer serverPlayer = new ServerPlayer(server, level);
    private final Player player = new Player(level);

    /**
     * Runs once before all tests. Loading as a dedicated server is what the first test relies on
     * to see no client registrations applied.
     */
    @BeforeAll
    static void load() {
        modBus = NeoForgeHost.load(Dist.DEDICATED_SERVER);
    }

    /**
     * Posts on the game bus and returns the same event, typed as the caller's event class. A test
     * can then read isCanceled or getCancellationResult after the listeners have run.
     */
    private static <E extends Event> E game(E event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    /**
     * Builds a payload type in namespace bd with the given path. The tests use different paths, so
     * each registration has its own key.
     */
    private static CustomPacketPayload.Type<Ping> type(String path) {
        return new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bd", path));
    }

    /**
     * Has no behaviour of its own; the payload tests only check that this exact object is stored
     * as the codec.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, Ping> CODEC = new StreamCodec<>() {
    };

    /**
     * Calls the handler that one direction's map holds for the payload's type, the way an arriving
     * packet would be handled. The cast is unchecked because the map's values are wildcard-typed,
     * and Ping is the only payload type the tests register.
     */
    @SuppressWarnings("unchecked")
    private static void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Registration<?>> side, Ping payload,
            IPayloadContext context) {
        ((PayloadRegistrar.Registration<Ping>) side.get(payload.type())).handler().handle(payload, context);
    }

    /**
     * Each call builds a fresh MONSTER mob type. The attribute test puts two of them into Map.of,
     * which throws on duplicate keys, so the two calls must give unequal types.
     */
    private EntityType<Mob> mobType() {
        return EntityType.Builder.<Mob>of((type, world) -> new Mob(world), MobCategory.MONSTER).build("test");
    }

    /**
     * A server load is expected to still register the frame block and item. It must leave FRAME
     * with no render layer and nothing collected in ClientCompat.LAYERS.
     */
    @Test
    void loadOnServerRegistersFrameWithoutClientPart() {
        ResourceLocation frame = ResourceLocation.fromNamespaceAndPath("bd", "frame");
        assertSame(BuildersDelight.FRAME, BuiltInRegistries.BLOCK.get(frame));
        assertSame(BuildersDelight.FRAME, ((BlockItem) BuiltInRegistries.ITEM.get(frame)).getBlock());
        assertNull(ItemBlockRenderTypes.getRenderLayer(BuildersDelight.FRAME));
        assertTrue(ClientCompat.LAYERS.isEmpty());
        // Even after a key binding is registered on a server load, the key-mapping event is
        // expected to come out empty.
        KeyBindingHelper.registerKeyBinding(new KeyMapping());
        assertTrue(modBus.post(new RegisterKeyMappingsEvent()).mappings.isEmpty());
    }

    @Test
    void attributeBuildersReachTheCreationEvent() {
        AttributeSupplier built = new AttributeSupplier();
        // The builder returns one fixed supplier, so the event's map can be compared by identity.
        // The map should hold the result of build(), not the builder itself.
        AttributeSupplier.Builder builder = new AttributeSupplier.Builder() {
            @Override
            public AttributeSupplier build() {
                return built;
            }
        };
        EntityType<Mob> direct = mobType();
        EntityType<Mob> supplied = mobType();
        // One type is registered with the builder directly and one through a supplier of it, and
        // both are expected to end in the event's map with the same built result.
        FabricDefaultAttributeRegistry.register(direct, builder);
        FabricDefaultAttributeRegistry.register(supplied, () -> builder);
        EntityAttributeCreationEvent event = modBus.post(new EntityAttributeCreationEvent());
        assertEquals(Map.of(direct, built, supplied, built), event.attributes);
    }

    @Test
    void entityTypeBuilderBuildsVanillaTypeAndSpawnPlacement() {
        SpawnPlacementType placement = new SpawnPlacementType() {
        };
        SpawnPlacements.SpawnPredicate<Mob> predicate = new SpawnPlacements.SpawnPredicate<>() {
        };
        // Every builder step is set here, so the read-backs below can check each value the builder
        // passes on to the vanilla type.
        EntityType<Mob> type = FabricEntityTypeBuilder.<Mob>createMob()
                .spawnGroup(MobCategory.MONSTER)
                .entityFactory((entityType, world) -> new Mob(world))
                .dimensions(new EntityDimensions(1, 2))
                .trackRangeBlocks(33)
                .trackedUpdateRate(2)
                .spawnRestriction(placement, Heightmap.Types.WORLD_SURFACE, predicate)
                .build();
        assertEquals(MobCategory.MONSTER, type.getCategory());
        assertInstanceOf(Mob.class, type.create(level));
        // The expected values show width and height coming back as floats from the dimensions.
        // trackRangeBlocks(33) reads back as a client tracking range of 3, while
        // trackedUpdateRate(2) reads back unchanged as 2.
        assertEquals(List.of(1F, 2F, 3, 2),
                List.of(type.getWidth(), type.getHeight(), type.clientTrackingRange(), type.updateInterval()));
        // Built with no track range and no spawn restriction, so it shows the defaults checked
        // below.
        EntityType<Entity> plain = FabricEntityTypeBuilder.create(MobCategory.MISC, (t, world) -> new Entity(world)).build();

        // Only the mob type set a spawn restriction, so the event should hold exactly one
        // placement for it. That placement keeps the same placement type, heightmap and predicate
        // and uses the REPLACE operation.
        RegisterSpawnPlacementsEvent event = modBus.post(new RegisterSpawnPlacementsEvent());
        assertEquals(List.of(new RegisterSpawnPlacementsEvent.Placement(type, placement, Heightmap.Types.WORLD_SURFACE,
                predicate, RegisterSpawnPlacementsEvent.Operation.REPLACE)), event.placements);
        // With no track range given, the builder is expected to yield a client tracking range of
        // 5.
        assertEquals(5, plain.clientTrackingRange());
        // Building fails with IllegalStateException when nothing is set, and again when only the
        // spawn group is set and no entity factory has been given.
        assertThrows(IllegalStateException.class, () -> FabricEntityTypeBuilder.createMob().build());
        assertThrows(IllegalStateException.class,
                () -> FabricEntityTypeBuilder.createMob().spawnGroup(MobCategory.MONSTER).build());
    }

    @Test
    void payloadTypesReachTheRegistrarByDirection() {
        CustomPacketPayload.Type<Ping> up = type("up");
        CustomPacketPayload.Type<Ping> down = type("down");
        // A client-to-server type is expected only in toServer and a server-to-client type only in
        // toClient. Each check pairs the right map with the wrong one.
        PayloadTypeRegistry.playC2S().register(up, CODEC);
        PayloadTypeRegistry.playS2C().register(down, CODEC);
        // The event's registrars are keyed by a string. Every payload test reads the registrar
        // stored under "2.1.0".
        PayloadRegistrar registrar = modBus.post(new RegisterPayloadHandlersEvent()).registrars.get("2.1.0");
        assertEquals(List.of(true, false), List.of(registrar.toServer.containsKey(up), registrar.toServer.containsKey(down)));
        assertEquals(List.of(true, false), List.of(registrar.toClient.containsKey(down), registrar.toClient.containsKey(up)));
        assertSame(CODEC, registrar.toServer.get(up).codec());
    }

    @Test
    void serverPayloadReachesHandlerOnlyWithServerPlayer() {
        // Reaching the receiver needs both the type registered for client-to-server and a global
        // receiver. The handler records payload, player and server in that order.
        Ping ping = new Ping(type("server"));
        PayloadTypeRegistry.playC2S().register(ping.type(), CODEC);
        List<Object> received = new ArrayList<>();
        ServerPlayNetworking.registerGlobalReceiver(ping.type(),
                (payload, context) -> received.addAll(List.of(payload, context.player(), context.server())));
        PayloadRegistrar registrar = modBus.post(new RegisterPayloadHandlersEvent()).registrars.get("2.1.0");
        // The context is a lambda, so its player() returns the plain Player. The handler is
        // expected to drop that delivery and leave received empty.
        deliver(registrar.toServer, ping, () -> player);
        assertTrue(received.isEmpty());
        // With a ServerPlayer the handler runs, and the server it receives is that player's
        // server.
        deliver(registrar.toServer, ping, () -> serverPlayer);
        assertEquals(List.of(ping, serverPlayer, server), received);
    }

    @Test
    void clientPayloadReachesItsHandlerAndOthersAreDropped() {
        Ping ping = new Ping(type("client"));
        // unhandled has a codec registered but no receiver. Delivering it must neither throw nor
        // add anything to received.
        Ping unhandled = new Ping(type("unhandled"));
        PayloadTypeRegistry.playS2C().register(ping.type(), CODEC);
        PayloadTypeRegistry.playS2C().register(unhandled.type(), CODEC);
        List<Object> received = new ArrayList<>();
        ClientPlayNetworking.registerGlobalReceiver(ping.type(),
                (payload, context) -> received.addAll(List.of(payload, context.client())));
        PayloadRegistrar registrar = modBus.post(new RegisterPayloadHandlersEvent()).registrars.get("2.1.0");
        deliver(registrar.toClient, unhandled, () -> player);
        // The client handler gets the payload and the client instance. The context's player takes
        // no part in what the handler records.
        deliver(registrar.toClient, ping, () -> player);
        assertEquals(List.of(ping, Minecraft.getInstance()), received);
    }

    @Test
    void serverLifecycleAndTickReachListeners() {
        List<String> seen = new ArrayList<>();
        // Each listener records its stage and whether it got this test's server, so the list
        // checks both order and identity.
        ServerLifecycleEvents.SERVER_STARTING.register(s -> seen.add("starting " + (s == server)));
        ServerLifecycleEvents.SERVER_STARTED.register(s -> seen.add("started " + (s == server)));
        ServerLifecycleEvents.SERVER_STOPPED.register(s -> seen.add("stopped " + (s == server)));
        ServerTickEvents.END_SERVER_TICK.register(s -> seen.add("tick " + (s == server)));
        // The posts run starting, started, tick and stopped, and seen is expected in that same
        // order, each entry ending in true.
        game(new ServerStartingEvent(server));
        game(new ServerStartedEvent(server));
        game(new ServerTickEvent.Post(server));
        game(new ServerStoppedEvent(server));
        assertEquals(List.of("starting true", "started true", "tick true", "stopped true"), seen);
    }

    @Test
    void commandRegistrationGetsDispatcherContextAndSelection() {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandBuildContext context = new CommandBuildContext();
        List<Object> seen = new ArrayList<>();
        // The callback gets the dispatcher, the build context and the selection, in that order,
        // all passed through from the RegisterCommandsEvent.
        CommandRegistrationCallback.EVENT.register((d, c, selection) -> seen.addAll(List.of(d, c, selection)));
        game(new RegisterCommandsEvent(dispatcher, Commands.CommandSelection.DEDICATED, context));
        assertEquals(List.of(dispatcher, context, Commands.CommandSelection.DEDICATED), seen);
    }

    @Test
    void chunkLoadReachesListenersOnlyForLevelChunksInServerLevels() {
        LevelChunk chunk = new LevelChunk();
        List<Object> loaded = new ArrayList<>();
        ServerChunkEvents.CHUNK_LOAD.register((world, c) -> loaded.addAll(List.of(world, c)));
        // This post uses a plain Level rather than a ServerLevel, and the next one uses a
        // ChunkAccess that is not a LevelChunk. Neither may reach the listener, so loaded holds
        // only the third post's level and chunk.
        game(new ChunkEvent.Load(new Level(), chunk));
        game(new ChunkEvent.Load(level, new ChunkAccess() {
        }));
        game(new ChunkEvent.Load(level, chunk));
        assertEquals(List.of(level, chunk), loaded);
    }

    @Test
    void playerJoinDisconnectAndRespawnReachListeners() {
        List<Object> seen = new ArrayList<>();
        ServerPlayConnectionEvents.JOIN.register((handler, sender, s) -> seen.addAll(List.of(handler, sender, s)));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, s) -> seen.addAll(List.of(handler, s)));
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> seen.addAll(List.of(oldPlayer, newPlayer, alive)));
        // JOIN gets the player's connection, a packet sender and the player's server. The sender
        // is only checked for its type, so entries 0 and 2 are compared by value and entry 1 by
        // class.
        game(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
        assertEquals(List.of(serverPlayer.connection, server), List.of(seen.get(0), seen.get(2)));
        assertInstanceOf(ServerPlayConnectionEvents.PacketSender.class, seen.get(1));
        // Cleared so the disconnect and respawn entries start at index 0 of the expected list.
        seen.clear();
        game(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
        // Respawn is posted once with true and once with false. The listener's third argument is
        // expected to follow that flag, and both player arguments are the same serverPlayer.
        game(new PlayerEvent.PlayerRespawnEvent(serverPlayer, true));
        game(new PlayerEvent.PlayerRespawnEvent(serverPlayer, false));
        assertEquals(List.of(serverPlayer.connection, server, serverPlayer, serverPlayer, true,
                serverPlayer, serverPlayer, false), seen);
    }

    @Test
    void firstDamageVetoCancelsAndLaterListenersAreNotAsked() {
        LivingEntity victim = new LivingEntity(level);
        LivingEntity other = new LivingEntity(level);
        DamageSource source = new DamageSource();
        List<Object> asked = new ArrayList<>();
        // The first listener vetoes damage only to victim. A false from it cancels the event, and
        // the second listener is then not asked.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, s, amount) -> entity != victim);
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, s, amount) -> asked.addAll(List.of(entity, s, amount)));
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, s) -> asked.addAll(List.of(entity, s)));
        // victim is vetoed, so only other reaches the second listener. Its int amount 3 is
        // expected back as 3F, followed by the death entry for victim and source.
        assertTrue(game(new LivingIncomingDamageEvent(victim, source, 2)).isCanceled());
        assertFalse(game(new LivingIncomingDamageEvent(other, source, 3)).isCanceled());
        game(new LivingDeathEvent(victim, source));
        assertEquals(List.of(other, source, 3F, victim, source), asked);
    }

    @Test
    void blockBreakAsksBeforeListenersAndRunsAfterListenersOnTheServerExecutor() {
        BlockPos pos = new BlockPos(1, 2, 3);
        BlockPos vetoed = new BlockPos(0, 0, 0);
        BlockState state = new BlockState();
        BlockEntity blockEntity = new BlockEntity();
        // Puts a block entity at pos so the break can hand it to the listeners, even though it is
        // removed before the after listener runs.
        level.setBlockEntity(pos, blockEntity);
        List<BlockPos> asked = new ArrayList<>();
        List<List<Object>> after = new ArrayList<>();
        PlayerBlockBreakEvents.BEFORE.register((world, p, at, s, be) -> !at.equals(vetoed));
        PlayerBlockBreakEvents.BEFORE.register((world, p, at, s, be) -> asked.add(at));
        PlayerBlockBreakEvents.AFTER.register((world, p, at, s, be) -> after.add(Arrays.asList(world, p, at, s, be)));

        // The BEFORE listeners run during the post. For a ServerPlayer the AFTER call is queued on
        // the server's executor, so after stays empty until runAllTasks.
        assertFalse(game(new BlockEvent.BreakEvent(level, pos, state, serverPlayer)).isCanceled());
        // Removing the block entity before the queued task runs shows that the AFTER listener
        // still gets the block entity present when the event was posted.
        level.removeBlockEntity(pos);
        assertTrue(after.isEmpty());
        server.runAllTasks();
        assertEquals(List.of(List.of(level, serverPlayer, pos, state, blockEntity)), after);
        BlockPos canceledLater = new BlockPos(5, 5, 5);
        // A LOW priority game-bus listener cancels the break at canceledLater. asked below still
        // contains canceledLater, so the BEFORE listeners ran, yet after must stay at one entry
        // because the event ends canceled.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOW, (BlockEvent.BreakEvent event) ->
                event.setCanceled(event.getPos().equals(canceledLater)));
        assertTrue(game(new BlockEvent.BreakEvent(level, canceledLater, state, serverPlayer)).isCanceled());
        server.runAllTasks();
        assertEquals(1, after.size());

        // The first BEFORE listener returns false at vetoed, which cancels the event. The second
        // listener therefore never records vetoed.
        assertTrue(game(new BlockEvent.BreakEvent(level, vetoed, state, player)).isCanceled());
        // A level accessor that is not a Level reaches no BEFORE listener, so asked ends with only
        // pos and canceledLater.
        game(new BlockEvent.BreakEvent(new LevelAccessor() {
        }, new BlockPos(4, 4, 4), state, player));
        assertEquals(List.of(pos, canceledLater), asked);
        // A plain Player breaks at pos after its block entity was removed. The second after entry
        // appears without runAllTasks and holds null for the block entity, which is why
        // Arrays.asList is used: List.of rejects null.
        game(new BlockEvent.BreakEvent(level, pos, state, player));
        assertEquals(Arrays.asList(level, player, pos, state, null), after.get(1));
    }

    @Test
    void firstNonPassUseResultCancelsAndBecomesTheResult() {
        BlockHitResult used = new BlockHitResult();
        BlockHitResult passed = new BlockHitResult();
        List<Object> asked = new ArrayList<>();
        // The first listener returns FAIL for used. The event is then canceled, FAIL becomes its
        // cancellation result, and the second listener is not asked.
        UseBlockCallback.EVENT.register((p, world, hand, hit) -> hit == used ? InteractionResult.FAIL : InteractionResult.PASS);
        UseBlockCallback.EVENT.register((p, world, hand, hit) -> {
            asked.addAll(List.of(p, world, hand, hit));
            return InteractionResult.PASS;
        });
        PlayerInteractEvent.RightClickBlock click = game(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, used));
        assertEquals(List.of(true, InteractionResult.FAIL), List.of(click.isCanceled(), click.getCancellationResult()));
        // For passed both listeners return PASS, so the event is not canceled. The second listener
        // records the player, the player's level, the hand and the hit.
        assertFalse(game(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, passed)).isCanceled());
        assertEquals(List.of(player, level, InteractionHand.OFF_HAND, passed), asked);

        Entity target = new Entity(level);
        // The entity is placed at (10, 64, 5). The interaction vector (0.5, 1, 0) is relative to
        // it, so the hit location is expected at (10.5, 65, 5).
        target.setPos(10, 64, 5);
        List<EntityHitResult> hits = new ArrayList<>();
        UseEntityCallback.EVENT.register((p, world, hand, entity, hit) -> {
            hits.add(hit);
            return entity == target ? InteractionResult.CONSUME : InteractionResult.PASS;
        });
        // CONSUME from the listener is expected to cancel the event and to become its cancellation
        // result.
        PlayerInteractEvent.EntityInteractSpecific use = game(new PlayerInteractEvent.EntityInteractSpecific(
                player, InteractionHand.MAIN_HAND, target, new Vec3(0.5, 1, 0)));
        assertEquals(List.of(true, InteractionResult.CONSUME), List.of(use.isCanceled(), use.getCancellationResult()));
        assertEquals(List.of(target, new Vec3(10.5, 65, 5)), List.of(hits.get(0).getEntity(), hits.get(0).getLocation()));
    }

    @Test
    void nonPassAttackResultCancels() {
        BlockPos guarded = new BlockPos(7, 7, 7);
        Entity target = new Entity(level);
        List<Object> hits = new ArrayList<>();
        AttackBlockCallback.EVENT.register((p, world, hand, at, face) ->
                at.equals(guarded) ? InteractionResult.FAIL : InteractionResult.PASS);
        AttackEntityCallback.EVENT.register((p, world, hand, entity, hit) -> {
            hits.addAll(List.of(p, world, hand, hit.getEntity()));
            return entity == target ? InteractionResult.FAIL : InteractionResult.PASS;
        });
        // A FAIL at guarded cancels the left click, while PASS at any other position leaves it
        // uncanceled.
        assertTrue(game(new PlayerInteractEvent.LeftClickBlock(player, guarded, Direction.UP)).isCanceled());
        assertFalse(game(new PlayerInteractEvent.LeftClickBlock(player, new BlockPos(8, 8, 8), Direction.UP)).isCanceled());
        // The attack on target returns FAIL and cancels the event, while the attack on another
        // entity passes.
        assertTrue(game(new AttackEntityEvent(player, target)).isCanceled());
        assertFalse(game(new AttackEntityEvent(player, new Entity(level))).isCanceled());
        // Only the first four entries are checked, those from the first attack: the player, its
        // level, MAIN_HAND and the hit's entity. The second attack adds four more.
        assertEquals(List.of(player, level, InteractionHand.MAIN_HAND, target), hits.subList(0, 4));
    }
}
