/*
 * Single-method callback interface implemented by code that runs at initialization.
 */
package com.velridor.bd.neoforge.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
