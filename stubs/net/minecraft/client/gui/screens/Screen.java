// Stand-in for Minecraft 1.20.1's Screen: a title, a size and the widgets in the order added.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected final Font f_96547_ = new Font();
    public int f_96543_;
    public int f_96544_;
    public final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_232761_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_232761_() {
        widgets.clear();
        m_7856_();
    }

    public void m_7379_() {
        Minecraft.m_91087_().setScreen(null);
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    /** Draws each widget's text, or a text field's value, behind its number in the widget list. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < widgets.size(); i++) {
            AbstractWidget w = widgets.get(i);
            String text = w instanceof EditBox box ? "[" + box.getValue() + "]" : w.getMessage().getString();
            graphics.m_280430_(f_96547_, Component.m_237113_("#" + i + " " + text), w.x, w.y, 0xFFFFFF);
        }
    }

    /**
     * Always false here; Minecraft's screen passes clicks on to its widgets.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double scrollDelta) {
        return false;
    }

    /**
     * Always false here; Minecraft's screen closes on Escape and moves focus with Tab.
     */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
