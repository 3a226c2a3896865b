// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Block extends BlockBehaviour implements ItemLike {
    /**
     * Ignores the properties, unlike Minecraft.
     */
    public Block(Properties properties) {
    }
}
