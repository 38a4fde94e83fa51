// Stand-in for Minecraft 1.20.1's Component: a literal text, or a translation key with its
// arguments that getString() looks up in the language table.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component {
    /** The language table; the launcher fills it from each mod's assets/<id>/lang/en_us.json. */
    public static final Map<String, String> LANG = new HashMap<>();

    /** The translation key, or the text of a literal. */
    public final String key;
    public final Object[] args;
    private final boolean literal;

    private Component(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static Component m_237113_(String text) {
        return new Component(text, new Object[0], true);
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0], false);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args, false);
    }

    /** A key with no entry shows as the key itself. */
    public String getString() {
        // String.format here; the game reads only %s, %n$s and %% placeholders.
        return literal ? key : String.format(LANG.getOrDefault(key, key), args);
    }

    @Override
    public String toString() {
        return getString();
    }
}
