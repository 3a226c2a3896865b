/*
 * Two-value enum naming the environment side: client or server.
 */
package com.velridor.bd.neoforge.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
