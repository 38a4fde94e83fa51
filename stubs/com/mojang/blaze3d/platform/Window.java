// Stand-in for Minecraft 1.20.1's Window: the game has one window, so its handle is a constant.
package com.mojang.blaze3d.platform;

public class Window {
    public long getWindow() {
        // This is a fixed handle, unlike the game's GLFW one.
        return 1L;
    }
}
