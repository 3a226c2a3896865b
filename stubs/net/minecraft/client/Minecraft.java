// Stand-in for Minecraft's client: one instance, whose buffer source is always the same object.
package net.minecraft.client;

import net.minecraft.client.renderer.RenderBuffers;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }
}
