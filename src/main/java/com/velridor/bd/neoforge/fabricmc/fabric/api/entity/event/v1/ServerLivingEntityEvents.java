/*
 * Groups two server-side living-entity hooks: a yes/no check that takes the entity, the damage
 * source and the amount, and a void notice after death. Each hook has its own static CompatEvent
 * typed to its interface.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.entity.event.v1;

import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
    public static final CompatEvent<AllowDamage> ALLOW_DAMAGE = new CompatEvent<>();
    public static final CompatEvent<AfterDeath> AFTER_DEATH = new CompatEvent<>();

    @FunctionalInterface
    public interface AllowDamage {
        /**
         * The boolean return is the listener's only result; the amount arrives as given, with no
         * range check here.
         */
        boolean allowDamage(LivingEntity entity, DamageSource source, float amount);
    }

    @FunctionalInterface
    public interface AfterDeath {
        void afterDeath(LivingEntity entity, DamageSource source);
    }

    /**
     * A private constructor blocks instances; the class only carries static fields and nested
     * types.
     */
    private ServerLivingEntityEvents() {}
}
