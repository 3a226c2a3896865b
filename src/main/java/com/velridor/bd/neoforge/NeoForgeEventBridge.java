/*
 * Translates NeoForge server and common events into calls on the listener lists of the bundled
 * event API. It also registers the entity attributes, spawn placements and network payloads
 * collected by that API. register adds load-time registration listeners on the mod bus and runtime
 * listeners on the game bus. Notification-style handlers call every listener. Veto-style handlers
 * stop at the first listener that refuses, or that returns something other than PASS, and cancel
 * the NeoForge event. Payloads sent to the server are dispatched by type in this class, while
 * payloads sent to the client are routed to NeoForgeClientEventBridge.
 */
package com.velridor.bd.neoforge;

import com.velridor.bd.neoforge.compat.NetworkingCompat;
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
import com.velridor.bd.neoforge.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import com.velridor.bd.neoforge.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import com.velridor.bd.neoforge.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import com.velridor.bd.neoforge.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.IEventBus;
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

public final class NeoForgeEventBridge {
    /**
     * Called from the mod constructor on both dists; on the client it runs after the client bridge
     * has registered.
     */
    public static void register(IEventBus modBus) {
        modBus.addListener(NeoForgeEventBridge::registerAttributes);
        modBus.addListener(NeoForgeEventBridge::registerSpawnPlacements);
        modBus.addListener(NeoForgeEventBridge::registerPayloads);

        IEventBus gameBus = NeoForge.EVENT_BUS;
        gameBus.addListener(NeoForgeEventBridge::serverStarting);
        gameBus.addListener(NeoForgeEventBridge::serverStarted);
        gameBus.addListener(NeoForgeEventBridge::serverStopped);
        gameBus.addListener(NeoForgeEventBridge::serverTick);
        gameBus.addListener(NeoForgeEventBridge::registerCommands);
        gameBus.addListener(NeoForgeEventBridge::chunkLoad);
        gameBus.addListener(NeoForgeEventBridge::playerJoin);
        gameBus.addListener(NeoForgeEventBridge::playerDisconnect);
        gameBus.addListener(NeoForgeEventBridge::playerRespawn);
        gameBus.addListener(NeoForgeEventBridge::livingDamage);
        gameBus.addListener(NeoForgeEventBridge::livingDeath);
        gameBus.addListener(NeoForgeEventBridge::breakBlock);
        gameBus.addListener(NeoForgeEventBridge::rightClickBlock);
        gameBus.addListener(NeoForgeEventBridge::leftClickBlock);
        gameBus.addListener(NeoForgeEventBridge::useEntity);
        gameBus.addListener(NeoForgeEventBridge::attackEntity);
    }

    /**
     * Each stored supplier is only called when NeoForge posts this event, and its builder is built
     * then. The finished attribute set is put under that entity type.
     */
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        FabricDefaultAttributeRegistry.entries()
                .forEach((type, attributes) -> event.put(type, attributes.get().build()));
    }

    private static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        for (FabricEntityTypeBuilder.SpawnPlacement<?> placement : FabricEntityTypeBuilder.spawnPlacements()) {
            registerSpawnPlacement(event, placement);
        }
    }

    /**
     * Raw types let the wildcard placement's type, placement, heightmap and predicate be passed
     * together without a capture helper. REPLACE makes these placements override any placement
     * already registered for the same entity type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void registerSpawnPlacement(
            RegisterSpawnPlacementsEvent event,
            FabricEntityTypeBuilder.SpawnPlacement placement
    ) {
        event.register(placement.type(), placement.placement(), placement.heightmap(), placement.predicate(),
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    /**
     * The string given to the registrar is the version attached to every payload registered
     * through it. Only payloads present in NetworkingCompat.payloads() when this event fires are
     * registered.
     */
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("2.1.0");
        NetworkingCompat.payloads().values().forEach(registration -> registerPayload(registrar, registration));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void registerPayload(PayloadRegistrar registrar, NetworkingCompat.PayloadRegistration raw) {
        CustomPacketPayload.Type type = raw.type();
        if (raw.direction() == NetworkingCompat.Direction.C2S) {
            registrar.playToServer(type, raw.codec(), NeoForgeEventBridge::receiveServerPayload);
        } else {
            registrar.playToClient(type, raw.codec(), NeoForgeClientEventBridge::receiveClientPayload);
        }
    }

    /**
     * Dispatches only when a server play handler is stored for the payload's type and the sender
     * is a ServerPlayer; otherwise the payload is ignored. The context's server is read from the
     * player each time it is requested.
     */
    private static void receiveServerPayload(CustomPacketPayload payload, IPayloadContext context) {
        Object raw = NetworkingCompat.serverReceivers().get(payload.type());
        if (raw instanceof ServerPlayNetworking.PlayPayloadHandler handler && context.player() instanceof ServerPlayer player) {
            handler.receive(payload, new ServerPlayNetworking.Context() {
                @Override
                public ServerPlayer player() {
                    return player;
                }

                @Override
                public MinecraftServer server() {
                    return player.getServer();
                }
            });
        }
    }

    /**
     * Each lifecycle handler from here down to the tick passes the event's MinecraftServer to
     * every listener of the matching list.
     */
    private static void serverStarting(ServerStartingEvent event) {
        ServerLifecycleEvents.SERVER_STARTING.listeners().forEach(listener -> listener.onStarting(event.getServer()));
    }

    private static void serverStarted(ServerStartedEvent event) {
        ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(listener -> listener.onStarted(event.getServer()));
    }

    private static void serverStopped(ServerStoppedEvent event) {
        ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(listener -> listener.onStopped(event.getServer()));
    }

    /**
     * This listens to the Post phase, so END_SERVER_TICK listeners run after the server has done
     * its tick work.
     */
    private static void serverTick(ServerTickEvent.Post event) {
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(event.getServer()));
    }

    /**
     * Listeners receive the dispatcher, the build context and the command selection exactly as the
     * event provides them.
     */
    private static void registerCommands(RegisterCommandsEvent event) {
        CommandRegistrationCallback.EVENT.listeners().forEach(listener ->
                listener.register(event.getDispatcher(), event.getBuildContext(), event.getCommandSelection()));
    }

    private static void chunkLoad(ChunkEvent.Load event) {
        // Only chunk loads on a ServerLevel that produce a full LevelChunk are forwarded. Client
        // levels and other chunk access types are skipped.
        if (event.getLevel() instanceof ServerLevel level && event.getChunk() instanceof LevelChunk chunk) {
            ServerChunkEvents.CHUNK_LOAD.listeners().forEach(listener -> listener.onChunkLoad(level, chunk));
        }
    }

    private static void playerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Each listener gets the player's connection, a PacketSender instance that overrides
            // nothing, and the server.
            ServerPlayConnectionEvents.JOIN.listeners().forEach(listener ->
                    listener.onPlayReady(player.connection, new ServerPlayConnectionEvents.PacketSender() {
                    }, player.getServer()));
        }
    }

    private static void playerDisconnect(PlayerEvent.PlayerLoggedOutEvent event) {
        // Only ServerPlayer logouts are forwarded, with the connection and server taken from that
        // player.
        if (event.getEntity() instanceof ServerPlayer player) {
            ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(listener ->
                    listener.onPlayDisconnect(player.connection, player.getServer()));
        }
    }

    private static void playerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The same ServerPlayer is passed as both player arguments, and the flag says whether
            // the player came back from the End.
            ServerPlayerEvents.AFTER_RESPAWN.listeners().forEach(listener ->
                    listener.afterRespawn(player, player, event.isEndConquered()));
        }
    }

    /**
     * The first listener that returns false cancels the incoming damage, and later listeners are
     * not asked. For example, with listeners A, B and C where B returns false, C never runs. With
     * no listeners the damage proceeds.
     */
    private static void livingDamage(LivingIncomingDamageEvent event) {
        for (ServerLivingEntityEvents.AllowDamage listener : ServerLivingEntityEvents.ALLOW_DAMAGE.listeners()) {
            if (!listener.allowDamage(event.getEntity(), event.getSource(), event.getAmount())) {
                event.setCanceled(true);
                return;
            }
        }
    }

    private static void livingDeath(LivingDeathEvent event) {
        ServerLivingEntityEvents.AFTER_DEATH.listeners().forEach(listener ->
                listener.afterDeath(event.getEntity(), event.getSource()));
    }

    private static void breakBlock(BlockEvent.BreakEvent event) {
        // Breaks reported on a level accessor that is not a Level reach neither the before nor the
        // after listeners.
        if (!(event.getLevel() instanceof Level level)) return;
        // The block entity is read now, while the block is still in place, so the after listeners
        // can still receive it once the block is gone.
        BlockEntity blockEntity = level.getBlockEntity(event.getPos());
        // Any before listener that returns false cancels the break and returns, so no after
        // listeners are queued or run.
        for (PlayerBlockBreakEvents.Before listener : PlayerBlockBreakEvents.BEFORE.listeners()) {
            if (!listener.beforeBlockBreak(level, event.getPlayer(), event.getPos(), event.getState(), blockEntity)) {
                event.setCanceled(true);
                return;
            }
        }
        // The after listeners capture the level, position, state and block entity read above, so
        // they do not depend on the world state at the moment they run. They are skipped if another
        // handler has canceled the break by then.
        Runnable afterBreak = () -> {
            if (event.isCanceled()) return;
            PlayerBlockBreakEvents.AFTER.listeners().forEach(listener ->
                    listener.afterBlockBreak(level, event.getPlayer(), event.getPos(), event.getState(), blockEntity));
        };
        // For a server player, the after listeners are handed to the server's execute method. For
        // any other player they run immediately inside this handler.
        if (event.getPlayer() instanceof ServerPlayer player) {
            player.getServer().execute(afterBreak);
        } else {
            afterBreak.run();
        }
    }

    /**
     * The first non-PASS result wins: it becomes the event's cancellation result and the event is
     * canceled. For example, if the second listener returns SUCCESS, SUCCESS is reported and the
     * third listener is never called.
     */
    private static void rightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        for (UseBlockCallback listener : UseBlockCallback.EVENT.listeners()) {
            InteractionResult result =
                    listener.interact(event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec());
            if (result != InteractionResult.PASS) {
                event.setCancellationResult(result);
                event.setCanceled(true);
                return;
            }
        }
    }

    /**
     * Unlike the right-click handler, no cancellation result is recorded here; any non-PASS result
     * only cancels the left click.
     */
    private static void leftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        for (AttackBlockCallback listener : AttackBlockCallback.EVENT.listeners()) {
            InteractionResult result =
                    listener.interact(event.getEntity(), event.getLevel(), event.getHand(), event.getPos(), event.getFace());
            if (result != InteractionResult.PASS) {
                event.setCanceled(true);
                return;
            }
        }
    }

    private static void useEntity(PlayerInteractEvent.EntityInteractSpecific event) {
        Entity target = event.getTarget();
        // The event's local position is relative to the target, so adding it to the target's
        // position gives the world hit point. For example, a target at (10, 64, 5) with a local
        // position of (0.2, 1.0, -0.3) gives (10.2, 65.0, 4.7).
        EntityHitResult hit = new EntityHitResult(target, target.position().add(event.getLocalPos()));
        // Same first-non-PASS rule as right-clicking a block: the result is stored as the
        // cancellation result and the event is canceled.
        for (UseEntityCallback listener : UseEntityCallback.EVENT.listeners()) {
            InteractionResult result =
                    listener.interact(event.getEntity(), event.getLevel(), event.getHand(), target, hit);
            if (result != InteractionResult.PASS) {
                event.setCancellationResult(result);
                event.setCanceled(true);
                return;
            }
        }
    }

    private static void attackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        Entity target = event.getTarget();
        for (AttackEntityCallback listener : AttackEntityCallback.EVENT.listeners()) {
            // The hand is always MAIN_HAND, the level comes from the attacking player, and the hit
            // result uses the target's own position. Any non-PASS result cancels the attack
            // without recording that result.
            InteractionResult result = listener.interact(
                    player, player.level(), InteractionHand.MAIN_HAND, target, new EntityHitResult(target));
            if (result != InteractionResult.PASS) {
                event.setCanceled(true);
                return;
            }
        }
    }

    private NeoForgeEventBridge() {
    }
}
