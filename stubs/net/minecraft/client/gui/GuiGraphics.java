// Stand-in for Minecraft 1.20.1's GuiGraphics: keeps the text drawn, with its place, in place of
// pixels. Text whose y lies outside the scissor band is cut, as the game clips it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(int x, int y, String text) {
    }

    public final List<Text> drawn = new ArrayList<>();
    private int clipTop = Integer.MIN_VALUE;
    private int clipBottom = Integer.MAX_VALUE;

    public void m_280588_(int x1, int y1, int x2, int y2) {
        clipTop = y1;
        clipBottom = y2;
    }

    public void m_280618_() {
        clipTop = Integer.MIN_VALUE;
        clipBottom = Integer.MAX_VALUE;
    }

    /** x is the centre of the text. */
    public void m_280653_(Font font, Component text, int x, int y, int colour) {
        m_280430_(font, text, x, y, colour);
    }

    public int m_280430_(Font font, Component text, int x, int y, int colour) {
        if (y >= clipTop && y < clipBottom) drawn.add(new Text(x, y, text.getString()));
        return x;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        drawn.add(new Text(x, y, text.getString()));
    }
}
