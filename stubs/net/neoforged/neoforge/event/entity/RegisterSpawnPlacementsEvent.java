// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: keeps each placement it is handed.
package net.neoforged.neoforge.event.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {
    public final List<Placement> placements = new ArrayList<>();

    public <T extends Entity> void register(
            EntityType<T> type,
            SpawnPlacementType placement,
            Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate,
            Operation operation
    ) {
        // Only records the call; NeoForge combines predicates with any earlier ones according to
        // the operation.
        placements.add(new Placement(type, placement, heightmap, predicate, operation));
    }

    public record Placement(
            EntityType<?> type,
            SpawnPlacementType placement,
            Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<?> predicate,
            Operation operation
    ) {
    }

    public enum Operation {
        OR,
        AND,
        REPLACE
    }
}
