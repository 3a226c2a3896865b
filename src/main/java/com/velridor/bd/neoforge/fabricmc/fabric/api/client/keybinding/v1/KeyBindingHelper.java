/*
 * Appends a key mapping to ClientCompat.KEYS and returns the same instance, so callers can
 * register it and keep it in one expression.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.client.keybinding.v1;

import com.velridor.bd.neoforge.compat.ClientCompat;

import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    public static KeyMapping registerKeyBinding(KeyMapping mapping) {
        ClientCompat.KEYS.add(mapping);
        return mapping;
    }

    private KeyBindingHelper() {
    }
}
