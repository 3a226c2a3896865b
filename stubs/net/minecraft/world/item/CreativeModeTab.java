// Stand-in for Minecraft's CreativeModeTab: only its builder's entry point.
package net.minecraft.world.item;

public class CreativeModeTab {
    public static Builder builder(Row row, int column) {
        return new Builder();
    }

    public enum Row {
        TOP,
        BOTTOM
    }

    public static class Builder {
    }
}
