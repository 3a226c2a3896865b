/*
 * Declares the callback for a player using an entity, with a shared static event object typed to
 * it.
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
public interface UseEntityCallback {
    CompatEvent<UseEntityCallback> EVENT = new CompatEvent<>();

    /**
     * Has the same parameter list and return type as the attack-entity callback, but it is a
     * separate type with its own event.
     */
    InteractionResult interact(Player player, Level world, InteractionHand hand, Entity entity, EntityHitResult hitResult);
}
