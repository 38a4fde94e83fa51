/*
 * Applies GLFW key codes to the harvest, bonemeal and toggle bindings held in KeyBindings, and
 * turns key codes into display names. Each update method converts the code to a KEYSYM key, sets
 * it on its binding and then calls KeyMapping.m_90854_. The applySaved variants do the same but
 * skip codes of 0 or less. getKeyName supplies the text for ConfigScreen's key buttons and its
 * conflict message.
 */
package com.lorrorix.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class KeyBindingHelper {

    private KeyBindingHelper() {}

    public static void updateHarvestKey(int keyCode) {
        InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        KeyBindings.HARVEST_KEY.m_90848_(key);
        KeyMapping.m_90854_();
    }

    public static void applySavedHarvestKey(int keyCode) {
        // A stored code of 0 or less leaves the binding as it is.
        if (keyCode <= 0) return;
        InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        KeyBindings.HARVEST_KEY.m_90848_(key);
        KeyMapping.m_90854_();
    }

    public static void updateBonemealKey(int keyCode) {
        InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        KeyBindings.BONEMEAL_KEY.m_90848_(key);
        KeyMapping.m_90854_();
    }

    public static void applySavedBonemealKey(int keyCode) {
        if (keyCode <= 0) return;
        InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        KeyBindings.BONEMEAL_KEY.m_90848_(key);
        KeyMapping.m_90854_();
    }

    public static void updateToggleKey(int keyCode) {
        InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        KeyBindings.TOGGLE_KEY.m_90848_(key);
        KeyMapping.m_90854_();
    }

    public static void applySavedToggleKey(int keyCode) {
        if (keyCode <= 0) return;
        InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        KeyBindings.TOGGLE_KEY.m_90848_(key);
        KeyMapping.m_90854_();
    }

    public static String getKeyName(int keyCode) {
        if (keyCode <= 0) return "None";
        try {
            InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
            return key.m_84875_().getString();
        } catch (Exception e) {
            // If the lookup throws, falls back to GLFW's own key name in upper case, or to "Key"
            // followed by the number, such as Key 345, when GLFW has no name for it.
            String name = GLFW.glfwGetKeyName(keyCode, 0);
            return name != null ? name.toUpperCase() : "Key " + keyCode;
        }
    }
}
