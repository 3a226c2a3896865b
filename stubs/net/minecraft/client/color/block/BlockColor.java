// Stand-in for Minecraft's BlockColor.
package net.minecraft.client.color.block;

public interface BlockColor {
}
