/*
 * Declares the callback for a player attacking a block, with the player, world, hand, position and
 * face, plus a shared static event object typed to it.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.event.player;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

@FunctionalInterface
public interface AttackBlockCallback {
    CompatEvent<AttackBlockCallback> EVENT = new CompatEvent<>();

    /**
     * Unlike the void hooks, each listener returns an InteractionResult.
     */
    InteractionResult interact(Player player, Level world, InteractionHand hand, BlockPos pos, Direction direction);
}
