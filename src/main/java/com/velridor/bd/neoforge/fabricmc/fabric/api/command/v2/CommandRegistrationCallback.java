/*
 * Declares the callback shape for registering commands, which receives the Brigadier dispatcher,
 * the build context and the command selection, together with one shared static event object typed
 * to that shape.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import com.velridor.bd.neoforge.compat.CompatEvent;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

@FunctionalInterface
public interface CommandRegistrationCallback {
    /**
     * Interface fields are implicitly public static final, so every implementer and caller sees
     * this single instance.
     */
    CompatEvent<CommandRegistrationCallback> EVENT = new CompatEvent<>();

    void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext, Commands.CommandSelection environment);
}
