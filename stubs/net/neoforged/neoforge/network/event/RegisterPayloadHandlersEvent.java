// Stand-in for NeoForge's RegisterPayloadHandlersEvent: keeps one registrar per version.
package net.neoforged.neoforge.network.event;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    public final Map<String, PayloadRegistrar> registrars = new HashMap<>();

    /**
     * Reuses one registrar per version; NeoForge builds a new one.
     */
    public PayloadRegistrar registrar(String version) {
        return registrars.computeIfAbsent(version, ignored -> new PayloadRegistrar());
    }
}
