/*
 * Declares the callback for a player attacking an entity, with a shared static event object typed
 * to it.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.event.player;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

@FunctionalInterface
public interface AttackEntityCallback {
    CompatEvent<AttackEntityCallback> EVENT = new CompatEvent<>();

    /**
     * The target entity and its hit result are both passed, so a listener can use the exact hit
     * location as well as the entity itself.
     */
    InteractionResult interact(Player player, Level world, InteractionHand hand, Entity entity, EntityHitResult hitResult);
}
