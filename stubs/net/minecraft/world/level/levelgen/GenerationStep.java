// Stand-in for Minecraft's GenerationStep: only the decoration steps.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration {
        VEGETAL_DECORATION
    }
}
