/*
 * Declares the callback for a player using a block, with a shared static event object typed to it.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.event.player;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

@FunctionalInterface
public interface UseBlockCallback {
    CompatEvent<UseBlockCallback> EVENT = new CompatEvent<>();

    /**
     * Position and face come only through the BlockHitResult, unlike the attack callback, which
     * takes them as separate arguments.
     */
    InteractionResult interact(Player player, Level world, InteractionHand hand, BlockHitResult hitResult);
}
