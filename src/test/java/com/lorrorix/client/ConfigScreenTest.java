/*
 * Drives ConfigScreen through its widgets and input methods: on/off buttons that save, plus/minus
 * buttons and number boxes that keep values in bounds, key buttons that rebind Config and the live
 * mapping or refuse a key, Escape handling, scrolling and title drawing. Each test gets a new
 * screen, opened with a fresh player.
 */
package com.lorrorix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrorix.Config;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ConfigScreenTest {

    private final Minecraft mc = Minecraft.m_91087_();
    private final ConfigScreen screen = new ConfigScreen();

    @BeforeEach
    void open() {
        // Refused keys are reported on this player's action bar, as
        // movementKeyIsRefusedOnTheActionBar reads.
        mc.f_91074_ = new LocalPlayer(new BlockPos(0, 64, 0));
        mc.setScreen(screen);
    }

    // Widgets: 0-4 on/off buttons, 8-10 harvest range box, "-", "+", 24-28 key buttons.
    private void press(int widget) {
        ((Button) screen.widgets.get(widget)).onPress();
    }

    private Component message(int widget) {
        return screen.widgets.get(widget).getMessage();
    }

    @Test
    void onOffButtonFlipsAndSavesItsSetting() {
        boolean before = Config.vanillaHarvestMode;
        press(1);
        // The field is set back by hand, so only the saved file can give the flipped value after
        // load.
        Config.vanillaHarvestMode = before;
        Config.load();
        assertEquals(!before, Config.vanillaHarvestMode);
        assertEquals(before ? "screen.lorrorix.off" : "screen.lorrorix.on", message(1).key);
    }

    @Test
    void plusAndMinusClampAtTheBounds() {
        Config.setHarvestRange(5);
        // Range is already 5, and pressing plus leaves it at 5; at 1, pressing minus leaves it at
        // 1, and the box shows the clamped value.
        press(10);
        assertEquals(5, Config.harvestRange);
        Config.setHarvestRange(1);
        press(9);
        assertEquals(1, Config.harvestRange);
        assertEquals("1", ((EditBox) screen.widgets.get(8)).getValue());
    }

    @Test
    void typedNumberOutOfRangeLeavesConfigAsItWas() {
        Config.setHarvestCooldown(5);
        EditBox cooldown = (EditBox) screen.widgets.get(5);
        // 150 lies outside the cooldown's accepted range, so Config keeps 5; 12 is accepted.
        cooldown.m_94144_("150");
        assertEquals(5, Config.harvestCooldown);
        cooldown.m_94144_("12");
        assertEquals(12, Config.harvestCooldown);
    }

    @Test
    void rebindingTheHarvestKeySetsConfigAndTheLiveMapping() {
        press(24);
        screen.m_7933_(GLFW.GLFW_KEY_H, 0, 0);
        assertEquals(GLFW.GLFW_KEY_H, Config.harvestKeyCode);
        InputConstants.Key h = InputConstants.Type.KEYSYM.m_84895_(GLFW.GLFW_KEY_H);
        // H is released again, since the mapping's state is static and would otherwise stay down
        // for later tests.
        KeyMapping.set(h, true);
        assertTrue(KeyBindings.HARVEST_KEY.isDown());
        KeyMapping.set(h, false);
    }

    @Test
    void movementKeyIsRefusedOnTheActionBar() {
        int before = Config.bonemealKeyCode;
        press(25);
        // W is refused, so the saved bonemeal key stays as it was and the message names W.
        screen.m_7933_(GLFW.GLFW_KEY_W, 0, 0);
        assertEquals(before, Config.bonemealKeyCode);
        Component shown = mc.f_91074_.actionBar.get(0);
        assertEquals("message.lorrorix.key_conflict", shown.key);
        assertEquals("W", shown.args[0]);
    }

    @Test
    void escapeCancelsARebindThenClosesTheScreen() {
        press(26);
        // The first Escape cancels the rebind but leaves the screen open; the second closes it.
        screen.m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertSame(screen, mc.screen);
        assertTrue(message(26).getString().startsWith("> "));
        screen.m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertNull(mc.screen);
    }

    @Test
    void scrollingMovesTheRowsWithinBounds() {
        int top = screen.widgets.get(0).y;
        // A delta of -1 moves the rows up 20 and is reported as handled; a delta of 5 would pass
        // the top, so the rows stop at their start.
        assertTrue(screen.m_6050_(0, 0, -1));
        assertEquals(top - 20, screen.widgets.get(0).y);
        screen.m_6050_(0, 0, 5);
        assertEquals(top, screen.widgets.get(0).y);
    }

    @Test
    void titleIsDrawnOutsideTheScrolledBand() {
        GuiGraphics graphics = new GuiGraphics();
        // The mouse is placed off-screen at -1, -1. The title must be drawn outside the scissor
        // band, since text inside the band but out of it is cut.
        screen.m_88315_(graphics, -1, -1, 0);
        assertTrue(graphics.drawn.stream().anyMatch(t -> t.text().equals("screen.lorrorix.title")));
    }
}
