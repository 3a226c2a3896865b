// Stand-in for Minecraft's BlockBehaviour: only its settings, which hold nothing here.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties of() {
            return new Properties();
        }

        public static Properties ofLegacyCopy(BlockBehaviour block) {
            return new Properties();
        }

        public static Properties ofFullCopy(BlockBehaviour block) {
            return new Properties();
        }
    }
}
