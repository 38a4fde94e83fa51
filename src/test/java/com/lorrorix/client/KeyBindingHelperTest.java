/*
 * Checks the mod's KeyBindingHelper: saved codes of 0 or below leave the toggle mapping on its
 * current key, and getKeyName gives "None" for 0 and the letter for C.
 */
package com.lorrorix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class KeyBindingHelperTest {

    @Test
    void savedCodeOfZeroOrBelowKeepsTheRegisteredKey() {
        // V is set first so that the result does not depend on a key left by another test.
        KeyBindingHelper.updateToggleKey(GLFW.GLFW_KEY_V);
        KeyBindingHelper.applySavedToggleKey(0);
        KeyBindingHelper.applySavedToggleKey(-1);
        // The click reaches TOGGLE_KEY only if it still listens to V.
        KeyMapping.click(InputConstants.Type.KEYSYM.m_84895_(GLFW.GLFW_KEY_V));
        assertTrue(KeyBindings.TOGGLE_KEY.consumeClick());
    }

    @Test
    void keyNameOfZeroIsNone() {
        assertEquals("None", KeyBindingHelper.getKeyName(0));
        assertEquals("C", KeyBindingHelper.getKeyName(GLFW.GLFW_KEY_C));
    }
}
