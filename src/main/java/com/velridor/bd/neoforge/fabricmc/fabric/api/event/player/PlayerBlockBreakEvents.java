/*
 * Pairs two block-break hooks, each with its own static CompatEvent. Both receive the same five
 * arguments: world, player, position, block state and block entity.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.event.player;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class PlayerBlockBreakEvents {
    public static final CompatEvent<Before> BEFORE = new CompatEvent<>();
    public static final CompatEvent<After> AFTER = new CompatEvent<>();

    @FunctionalInterface
    public interface Before {
        /**
         * Returns a boolean, so this hook can answer yes or no to the break, while the After hook
         * can only observe.
         */
        boolean beforeBlockBreak(Level world, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity);
    }

    @FunctionalInterface
    public interface After {
        /**
         * Same parameter list as Before; the void return means nothing flows back from a listener.
         */
        void afterBlockBreak(Level world, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity);
    }

    private PlayerBlockBreakEvents() {}
}
