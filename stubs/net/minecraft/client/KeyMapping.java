// Stand-in for Minecraft 1.20.1's KeyMapping: a key that is held or clicked through the static
// key-to-mapping lookup, which is how the launcher presses keys.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();

    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    /**
     * The name and category are ignored in this stub, whereas the game's KeyMapping stores both
     * and lists the mapping under its category.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.key = type.m_84895_(keyCode);
        ALL.add(this);
        MAP.put(key, this);
    }

    public static void click(InputConstants.Key key) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) mapping.clickCount++;
    }

    public static void set(InputConstants.Key key, boolean down) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) mapping.isDown = down;
    }

    public static void m_90854_() {
        MAP.clear();
        for (KeyMapping mapping : ALL) MAP.put(mapping.key, mapping);
    }

    public void m_90848_(InputConstants.Key key) {
        this.key = key;
    }

    public boolean isDown() {
        return isDown;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
