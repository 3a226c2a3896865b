// Stand-in for Minecraft's ItemColor.
package net.minecraft.client.color.item;

public interface ItemColor {
}
