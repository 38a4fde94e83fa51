// Stand-in for Minecraft 1.20.1's AbstractWidget: a widget's place, message and tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    /**
     * Final here, while Minecraft's widget lets its position be changed after creation.
     */
    public final int x;
    public final int y;
    private Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }
}
