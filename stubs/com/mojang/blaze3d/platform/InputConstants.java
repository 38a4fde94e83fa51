// Stand-in for Minecraft 1.20.1's InputConstants: GLFW key codes as Keys, and the keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    /** The GLFW codes of the keys held down; the launcher presses and releases them. */
    public static final Set<Integer> HELD = new HashSet<>();

    /**
     * The window is ignored here, unlike the game, which asks GLFW.
     */
    public static boolean isKeyDown(long window, int keyCode) {
        return HELD.contains(keyCode);
    }

    public enum Type {
        KEYSYM;

        public Key m_84895_(int keyCode) {
            return new Key(keyCode);
        }
    }

    public record Key(int value) {
        /** Letters and digits show as themselves, since their GLFW codes are ASCII. */
        public Component m_84875_() {
            return Component.m_237113_(value > 32 && value < 127 ? Character.toString(value) : "Key " + value);
        }
    }
}
