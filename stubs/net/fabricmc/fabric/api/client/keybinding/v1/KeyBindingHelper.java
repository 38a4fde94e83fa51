// Stand-in for Fabric API's KeyBindingHelper. The game would list the mapping in its controls
// screen, which the stand-in has not; the mapping's own constructor already makes it live.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    public static KeyMapping registerKeyBinding(KeyMapping keyMapping) {
        return keyMapping;
    }
}
