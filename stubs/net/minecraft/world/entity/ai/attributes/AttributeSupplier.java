// Stand-in for Minecraft's AttributeSupplier: its builder builds a new one each time.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {
        public AttributeSupplier build() {
            return new AttributeSupplier();
        }
    }
}
