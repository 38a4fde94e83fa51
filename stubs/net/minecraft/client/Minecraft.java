// Stand-in for Minecraft 1.20.1's Minecraft: the client's player, level, game mode, screen and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    private final Window window = new Window();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Opens a screen at the GUI size of an 854x480 window at GUI scale 2; null closes it. */
    public void setScreen(Screen screen) {
        // Here null just closes the screen, whereas the game opens its title screen when no level
        // is loaded.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    public Window getWindow() {
        return window;
    }
}
