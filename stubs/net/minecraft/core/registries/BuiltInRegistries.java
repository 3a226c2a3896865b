// Stand-in for Minecraft's BuiltInRegistries: the four registries the mod registers into.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only four registries here; Minecraft's BuiltInRegistries holds many more, such as menus.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new MappedRegistry<>("block");
    public static final Registry<Item> ITEM = new MappedRegistry<>("item");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>("block_entity_type");
    public static final Registry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>("entity_type");

    private BuiltInRegistries() {
    }
}
