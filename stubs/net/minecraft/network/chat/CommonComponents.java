// Stand-in for Minecraft 1.20.1's CommonComponents: the game's shared button texts.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component f_130655_ = Component.m_237113_("Done");
}
