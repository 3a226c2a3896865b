/*
 * Fluent builder that gathers a mob category, an entity factory, a size, tracking values and an
 * optional spawn rule, then turns them into a vanilla EntityType in build. Category and factory
 * must both be set before build is called, either through create or through spawnGroup and
 * entityFactory after createMob. When a spawn predicate was given, build also appends a
 * SpawnPlacement record to a static list that all builders share, and spawnPlacements exposes that
 * list as a copy.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

public final class FabricEntityTypeBuilder<T extends Entity> {

    /**
     * Pairs a built type with the spawn rule stored by spawnRestriction; placement and heightmap
     * stay null if they were passed as null.
     */
    public record SpawnPlacement<T extends Mob>(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {
    }

    private static final List<SpawnPlacement<?>> SPAWN_PLACEMENTS = new ArrayList<>();

    private MobCategory category;
    private EntityType.EntityFactory<T> factory;
    private EntityDimensions dimensions;
    /**
     * These defaults go to clientTrackingRange (in chunks) and updateInterval unless overridden.
     */
    private int trackingRange = 5;
    private int updateRate = 3;
    private SpawnPlacementType spawnPlacement;
    private Heightmap.Types heightmap;
    private SpawnPlacements.SpawnPredicate<? extends Mob> spawnPredicate;

    private FabricEntityTypeBuilder(MobCategory category, EntityType.EntityFactory<T> factory) {
        this.category = category;
        this.factory = factory;
    }

    public static <T extends Entity> FabricEntityTypeBuilder<T> create(MobCategory category, EntityType.EntityFactory<T> factory) {
        return new FabricEntityTypeBuilder<>(category, factory);
    }

    public static <T extends Mob> FabricEntityTypeBuilder<T> createMob() {
        // Both fields start null, so build throws until spawnGroup and entityFactory have been
        // called.
        return new FabricEntityTypeBuilder<>(null, null);
    }

    public FabricEntityTypeBuilder<T> spawnGroup(MobCategory category) {
        this.category = category;
        return this;
    }

    public FabricEntityTypeBuilder<T> entityFactory(EntityType.EntityFactory<T> factory) {
        this.factory = factory;
        return this;
    }

    /**
     * Only a non-null predicate makes build record a placement, and placement and heightmap are
     * stored exactly as given.
     */
    public <M extends Mob> FabricEntityTypeBuilder<T> spawnRestriction(SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<M> predicate) {
        this.spawnPlacement = placement;
        this.heightmap = heightmap;
        this.spawnPredicate = predicate;
        return this;
    }

    public FabricEntityTypeBuilder<T> dimensions(EntityDimensions dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    /**
     * Examples: 20 blocks gives (20 + 15) / 16 = 2 chunks, 16 blocks gives 1 chunk and 0 gives 0,
     * while values within 15 of Integer.MAX_VALUE overflow and give a negative range.
     */
    public FabricEntityTypeBuilder<T> trackRangeBlocks(int range) {
        // The vanilla range is in chunks of 16 blocks, rounded up.
        this.trackingRange = (range + 15) / 16;
        return this;
    }

    public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) {
        this.updateRate = rate;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public EntityType<T> build() {
        if (category == null || factory == null) {
            throw new IllegalStateException("Incomplete entity type builder");
        }

        EntityType.Builder<T> builder = EntityType.Builder.of(factory, category)
                .clientTrackingRange(trackingRange)
                .updateInterval(updateRate);

        if (dimensions != null) {
            // Only the width and height are carried over from the given dimensions.
            builder.sized(dimensions.width(), dimensions.height());
        }

        EntityType<T> type = builder.build("bd:compat");

        // Record spawn placement if specified
        if (spawnPredicate != null) {
            // Raw construction bridges the gap between T and the predicate's Mob type, and the
            // record is added on every build call, so building twice records it twice.
            SPAWN_PLACEMENTS.add(new SpawnPlacement(type, spawnPlacement, heightmap, spawnPredicate));
        }

        return type;
    }

    public static List<SpawnPlacement<?>> spawnPlacements() {
        // Unmodifiable snapshot that does not reflect entries added by later builds.
        return List.copyOf(SPAWN_PLACEMENTS);
    }
}
