/*
 * Returns a creative tab builder fixed at the top row and column zero.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.world.item.CreativeModeTab;

public final class FabricItemGroup {
    public static CreativeModeTab.Builder builder() {
        return CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0);
    }

    private FabricItemGroup() {}
}
