/*
 * Single-method callback interface for client-side initialization code to implement.
 */
package com.velridor.bd.neoforge.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
