package com.lorrorix.client;

import com.lorrorix.Config;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

/**
 * The mod's three key mappings, registered with Fabric API under one category.
 */
public final class KeyBindings {

    /**
     * This translation key is shared by all three mappings, so they are listed under one heading.
     */
    private static final String CATEGORY = "key.categories.lorrorix";

    /**
     * These are the default keys. A saved code above 0 replaces them in init, while a code of 0 or
     * below keeps them.
     */
    public static final KeyMapping HARVEST_KEY =
        new KeyMapping("key.lorrorix.harvest", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, CATEGORY);
    public static final KeyMapping BONEMEAL_KEY =
        new KeyMapping("key.lorrorix.bonemeal", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, CATEGORY);
    public static final KeyMapping TOGGLE_KEY =
        new KeyMapping("key.lorrorix.toggle", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, CATEGORY);

    private KeyBindings() {}

    public static void init() {
        net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper.registerKeyBinding(HARVEST_KEY);
        net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper.registerKeyBinding(BONEMEAL_KEY);
        net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper.registerKeyBinding(TOGGLE_KEY);
        // Keys rebound in ConfigScreen are saved in Config; they replace the defaults here, so a
        // rebind is still the live key after a restart.
        KeyBindingHelper.applySavedHarvestKey(Config.harvestKeyCode);
        KeyBindingHelper.applySavedBonemealKey(Config.bonemealKeyCode);
        KeyBindingHelper.applySavedToggleKey(Config.toggleKeyCode);
    }
}
