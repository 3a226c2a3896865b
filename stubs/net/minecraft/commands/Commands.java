// Stand-in for Minecraft's Commands: only the selection of where commands apply.
package net.minecraft.commands;

public class Commands {
    public enum CommandSelection {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
