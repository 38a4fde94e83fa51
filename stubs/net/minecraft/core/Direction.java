// Stand-in for Minecraft 1.20.1's Direction: the faces the mod clicks.
package net.minecraft.core;

public enum Direction {
    /**
     * Only UP here; the game's Direction has six faces.
     */
    UP
}
