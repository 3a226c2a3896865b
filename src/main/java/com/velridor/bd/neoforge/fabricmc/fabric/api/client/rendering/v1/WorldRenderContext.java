/*
 * Read-only view of world rendering state: the pose stack, the camera and the buffer source to
 * draw into.
 */
package com.velridor.bd.neoforge.fabricmc.fabric.api.client.rendering.v1;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;

public interface WorldRenderContext {
    PoseStack matrixStack();

    Camera camera();

    MultiBufferSource consumers();
}
