package com.velridor.bd.neoforge.compat;

import java.util.ArrayList;
import java.util.List;

/**
 * Fabric-style listener list that every event holder declares. The mod's code registers
 * listeners, and the bridges call them in registration order.
 */
public final class CompatEvent<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /**
     * Unmodifiable snapshot, so a listener registered while the bridges iterate is only called
     * from the next event on.
     */
    public List<T> listeners() {
        return List.copyOf(listeners);
    }
}
