// Stand-in for Minecraft's SpawnPlacements: only the predicate type.
package net.minecraft.world.entity;

public class SpawnPlacements {
    public interface SpawnPredicate<T extends Entity> {
    }
}
