/*
 * Builds a scrolling client settings screen whose rows write to Config as soon as they are used:
 * on/off buttons, number fields with minus and plus buttons, and buttons that capture a new key.
 * The build method m_7856_ walks a content y down the page, places each widget at y - scrollY and
 * records a RowLabel holding the unscrolled y. The render method draws those labels at their y -
 * scrollY inside the band from 28 to f_96544_ - 20, and the click handler enforces the same band.
 * Clicking a key button sets waitingForKey, and the next key press in m_7933_ either cancels,
 * rejects a conflicting key or stores it through assignKey.
 */
package com.lorrorix.client;

import com.lorrorix.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class ConfigScreen extends Screen {

    /**
     * Baseline of the centered title, which is drawn outside the clipped area and so never
     * scrolls.
     */
    private static final int TITLE_Y = 16;
    /**
     * Used only as the width of the hover box that shows a row's tooltip, reaching from the label
     * to centerX + 155.
     */
    private static final int WIDGET_WIDTH = 310;
    private static final int WIDGET_HEIGHT = 20;
    private static final int WIDGET_SPACING = 26;
    private static final int SECTION_HEADER_SPACING = 10;

    /**
     * Half of f_96543_, set on each build; every x position is an offset from it, which keeps the
     * 310-pixel column centered.
     */
    private int centerX;
    /**
     * Pixels the content is shifted up, kept between 0 and maxScrollY. It is applied both when
     * widgets are placed and when labels are drawn, so the two must stay in step.
     */
    private int scrollY = 0;
    /**
     * Largest useful scroll, or 0 when all content fits; while it is 0 the wheel handler passes
     * events on instead of scrolling.
     */
    private int maxScrollY = 0;
    /**
     * Row whose key button is waiting for the next key press, or null; while it is set, m_7933_
     * routes every key into the rebind logic.
     */
    private KeyBindTarget waitingForKey = null;

    private final List<RowLabel> rowLabels = new ArrayList<>();
    private final List<RowLabel> sectionHeaders = new ArrayList<>();

    private enum KeyBindTarget {
        HARVEST_KEY, BONEMEAL_KEY, TOGGLE_KEY, MENU_KEY_X, MENU_KEY_A
    }

    /**
     * Key codes a rebind refuses: choosing one cancels the capture and shows a conflict message
     * instead of saving the key.
     */
    private static final Set<Integer> VANILLA_CONFLICT_KEYS = new HashSet<>();
    static {
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_W);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_A);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_S);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_D);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_SPACE);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_E);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_Q);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_LEFT_CONTROL);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_RIGHT_CONTROL);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_RIGHT_SHIFT);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_TAB);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_ESCAPE);
        VANILLA_CONFLICT_KEYS.add(GLFW.GLFW_KEY_F3);
    }

    public ConfigScreen() {
        super(Component.m_237115_("screen.lorrorix.title"));
    }

    @Override
    protected void m_7856_() {
        this.centerX = this.f_96543_ / 2;
        // Cleared first so that each build leaves one label per row instead of appending to the
        // previous build's entries.
        this.rowLabels.clear();
        this.sectionHeaders.clear();

        int y = 36;

        // ========== HARVEST SECTION ==========
        this.sectionHeaders.add(new RowLabel(Component.m_237115_("screen.lorrorix.section_harvest"), y));
        // Headers take 16 pixels, less than the 26 of a widget row.
        y += 16;

        // Harvest Enabled
        addToggleRow(y, "screen.lorrorix.harvest_enabled", "tooltip.lorrorix.harvest_enabled",
            Config.harvestEnabled, () -> Config.harvestEnabled, v -> Config.setHarvestEnabled(v));
        y += WIDGET_SPACING;

        // Vanilla Harvest Mode
        addToggleRow(y, "screen.lorrorix.vanilla_mode", "tooltip.lorrorix.vanilla_mode",
            Config.vanillaHarvestMode, () -> Config.vanillaHarvestMode, v -> Config.setVanillaHarvestMode(v));
        y += WIDGET_SPACING;

        // Show Actionbar Message
        addToggleRow(y, "screen.lorrorix.show_actionbar", "tooltip.lorrorix.show_actionbar",
            Config.showActionbarMessage, () -> Config.showActionbarMessage, v -> Config.setShowActionbarMessage(v));
        y += WIDGET_SPACING;

        // Single Press Mode
        addToggleRow(y, "screen.lorrorix.single_press_mode", "tooltip.lorrorix.single_press_mode",
            Config.singlePressMode, () -> Config.singlePressMode, v -> Config.setSinglePressMode(v));
        y += WIDGET_SPACING;

        // Show Range Preview
        addToggleRow(y, "screen.lorrorix.range_preview", "tooltip.lorrorix.range_preview",
            Config.showRangePreview, () -> Config.showRangePreview, v -> Config.setShowRangePreview(v));
        y += WIDGET_SPACING;

        // Cooldown
        addNumericRow(y, "screen.lorrorix.cooldown", "tooltip.lorrorix.cooldown",
            () -> Config.harvestCooldown, 1, 100, v -> Config.setHarvestCooldown(v));
        y += WIDGET_SPACING;

        // Range
        addNumericRow(y, "screen.lorrorix.range", "tooltip.lorrorix.range",
            () -> Config.harvestRange, 1, 5, v -> Config.setHarvestRange(v));
        y += WIDGET_SPACING;

        // Harvest Limit
        addNumericRow(y, "screen.lorrorix.harvest_limit", "tooltip.lorrorix.harvest_limit",
            () -> Config.harvestLimit, 1, 64, v -> Config.setHarvestLimit(v));
        y += WIDGET_SPACING;

        // ========== BONEMEAL SECTION ==========
        this.sectionHeaders.add(new RowLabel(Component.m_237115_("screen.lorrorix.section_bonemeal"), y));
        y += 16;

        // Bonemeal Enabled
        addToggleRow(y, "screen.lorrorix.bonemeal_enabled", "tooltip.lorrorix.bonemeal_enabled",
            Config.bonemealEnabled, () -> Config.bonemealEnabled, v -> Config.setBonemealEnabled(v));
        y += WIDGET_SPACING;

        // Bonemeal Cooldown
        addNumericRow(y, "screen.lorrorix.bonemeal_cooldown", "tooltip.lorrorix.bonemeal_cooldown",
            () -> Config.bonemealCooldown, 1, 100, v -> Config.setBonemealCooldown(v));
        y += WIDGET_SPACING;

        // Bonemeal Range
        addNumericRow(y, "screen.lorrorix.bonemeal_range", "tooltip.lorrorix.bonemeal_range",
            () -> Config.bonemealRange, 1, 5, v -> Config.setBonemealRange(v));
        y += WIDGET_SPACING;

        // Bonemeal Limit
        addNumericRow(y, "screen.lorrorix.bonemeal_limit", "tooltip.lorrorix.bonemeal_limit",
            () -> Config.bonemealLimit, 1, 64, v -> Config.setBonemealLimit(v));
        y += WIDGET_SPACING;

        // ========== KEY BINDINGS SECTION ==========
        this.sectionHeaders.add(new RowLabel(Component.m_237115_("screen.lorrorix.section_keys"), y));
        y += 16;

        // Harvest Key Rebind
        addKeyBindButton(y, KeyBindTarget.HARVEST_KEY, Config.harvestKeyCode);
        this.rowLabels.add(new RowLabel(Component.m_237115_("screen.lorrorix.harvest_key"), y, "tooltip.lorrorix.harvest_key"));
        y += WIDGET_SPACING;

        // Bonemeal Key Rebind
        addKeyBindButton(y, KeyBindTarget.BONEMEAL_KEY, Config.bonemealKeyCode);
        this.rowLabels.add(new RowLabel(Component.m_237115_("screen.lorrorix.bonemeal_key"), y, "tooltip.lorrorix.bonemeal_key"));
        y += WIDGET_SPACING;

        // Toggle Key Rebind
        addKeyBindButton(y, KeyBindTarget.TOGGLE_KEY, Config.toggleKeyCode);
        this.rowLabels.add(new RowLabel(Component.m_237115_("screen.lorrorix.toggle_key"), y, "tooltip.lorrorix.toggle_key"));
        y += WIDGET_SPACING;

        // Menu Key X
        addKeyBindButton(y, KeyBindTarget.MENU_KEY_X, Config.menuKeyX);
        this.rowLabels.add(new RowLabel(Component.m_237115_("screen.lorrorix.menu_key_x"), y, "tooltip.lorrorix.menu_key_x"));
        y += WIDGET_SPACING;

        // Menu Key A
        addKeyBindButton(y, KeyBindTarget.MENU_KEY_A, Config.menuKeyA);
        this.rowLabels.add(new RowLabel(Component.m_237115_("screen.lorrorix.menu_key_a"), y, "tooltip.lorrorix.menu_key_a"));
        // The four extra pixels separate the last key row from the Done button.
        y += WIDGET_SPACING + 4;

        // Done button
        Button doneBtn = Button.m_253074_(CommonComponents.f_130655_, btn -> this.m_7379_())
            .m_252987_(centerX - 100, y - scrollY, 200, WIDGET_HEIGHT)
            .m_253136_();
        m_142416_(doneBtn);

        y += WIDGET_SPACING + 4;

        // Calculate max scroll
        maxScrollY = Math.max(0, y - this.f_96544_ + 16);
        // Clamps a scroll value carried over from before, so a taller window cannot leave the page
        // scrolled past its end.
        scrollY = Math.min(scrollY, maxScrollY);
    }

    private void addToggleRow(int y, String labelKey, String tooltipKey, boolean currentValue,
                              BooleanSupplier valueSupplier, Consumer<Boolean> setter) {
        int widgetY = y - scrollY;
        Button btn = Button.m_253074_(Component.m_237115_(currentValue ? "screen.lorrorix.on" : "screen.lorrorix.off"), b -> {
            // Reads the live value rather than the captured currentValue, so each click flips the
            // current setting even after earlier clicks; currentValue only chooses the first
            // caption.
            boolean newVal = !valueSupplier.getAsBoolean();
            setter.accept(newVal);
            b.m_93666_(Component.m_237115_(newVal ? "screen.lorrorix.on" : "screen.lorrorix.off"));
        }).m_252987_(this.centerX - 155 + 160, widgetY, 60, WIDGET_HEIGHT).m_253136_();
        btn.m_257544_(Tooltip.m_257550_(Component.m_237115_(tooltipKey)));
        m_142416_(btn);
        this.rowLabels.add(new RowLabel(Component.m_237115_(labelKey), y, tooltipKey));
    }

    private void addNumericRow(int y, String labelKey, String tooltipKey, IntSupplier valueSupplier,
                               int min, int max, IntConsumer setter) {
        int widgetY = y - scrollY;
        // A one-element array lets the lambdas below share a mutable flag. It is true only around
        // the m_94144_ calls, so the responder registered by m_94151_ returns early if it runs
        // during them.
        final boolean[] suppressResponder = {false};

        // Text field
        EditBox box = new EditBox(this.f_96547_, this.centerX - 155 + 184, widgetY, 40, WIDGET_HEIGHT,
            Component.m_237115_(labelKey));
        suppressResponder[0] = true;
        box.m_94144_(String.valueOf(valueSupplier.getAsInt()));
        suppressResponder[0] = false;
        // Accepts only empty text or one to three digits, so parseInt never sees a sign or
        // letters; an empty box leaves the config unchanged.
        box.m_94153_(s -> s.isEmpty() || s.matches("\\d{1,3}"));
        box.m_94199_(3);
        box.m_94151_(s -> {
            if (suppressResponder[0]) return;
            if (!s.isEmpty()) {
                try {
                    int v = Integer.parseInt(s);
                    // Text outside min..max, or text equal to the stored value, is not written.
                    // With a range of 1 to 5, typing 7 leaves Config.harvestRange as it was.
                    if (v >= min && v <= max && valueSupplier.getAsInt() != v) {
                        setter.accept(v);
                    }
                } catch (NumberFormatException ignored) {}
            }
        });
        m_142416_(box);

        // Minus button
        m_142416_(Button.m_253074_(Component.m_237113_("-"), btn -> {
            // Steps from the stored value, not from the box text, and clamps at min: at a cooldown
            // of 1 the minus button writes 1 again.
            int v = Math.max(min, valueSupplier.getAsInt() - 1);
            setter.accept(v);
            suppressResponder[0] = true;
            // Copies the clamped value into the box under the suppress flag, so the responder
            // returns early if this triggers it.
            box.m_94144_(String.valueOf(v));
            suppressResponder[0] = false;
        }).m_252987_(this.centerX - 155 + 160, widgetY, 20, WIDGET_HEIGHT).m_253136_());

        // Plus button
        m_142416_(Button.m_253074_(Component.m_237113_("+"), btn -> {
            int v = Math.min(max, valueSupplier.getAsInt() + 1);
            setter.accept(v);
            suppressResponder[0] = true;
            box.m_94144_(String.valueOf(v));
            suppressResponder[0] = false;
        }).m_252987_(this.centerX - 155 + 228, widgetY, 20, WIDGET_HEIGHT).m_253136_());

        this.rowLabels.add(new RowLabel(Component.m_237115_(labelKey), y, tooltipKey));
    }

    private void addKeyBindButton(int y, KeyBindTarget target, int currentKey) {
        int btnX = this.centerX - 155 + 160;
        int btnWidth = 88;
        int widgetY = y - scrollY;

        Component label;
        // A build that runs while this row is waiting keeps the prompt text instead of showing the
        // key name.
        if (waitingForKey == target) {
            label = Component.m_237115_("screen.lorrorix.press_key");
        } else {
            String keyName = KeyBindingHelper.getKeyName(currentKey);
            label = Component.m_237113_("> " + keyName);
        }

        Button btn = Button.m_253074_(label, b -> {
            // This only marks the row as waiting; the key itself is taken in m_7933_.
            waitingForKey = target;
            b.m_93666_(Component.m_237115_("screen.lorrorix.press_key"));
        }).m_252987_(btnX, widgetY, btnWidth, WIDGET_HEIGHT).m_253136_();

        m_142416_(btn);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        // Enable scissor for scrollable area
        int clipTop = 28;
        int clipBottom = this.f_96544_ - 20;
        graphics.m_280588_(0, clipTop, this.f_96543_, clipBottom);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        // Section headers
        for (RowLabel sh : this.sectionHeaders) {
            int renderY = sh.y - scrollY;
            // Rows up to one row height above clipTop are still drawn so a partly scrolled row is
            // not cut off early. The scissor trims whatever overflows.
            if (renderY >= clipTop - WIDGET_HEIGHT && renderY < clipBottom) {
                // Header text sits 6 pixels below the row top, with a one-pixel rule at +18 across
                // the 310-pixel column.
                graphics.m_280430_(this.f_96547_, sh.label, this.centerX - 155, renderY + 6, 0xFFFFAA00);
                graphics.m_280509_(this.centerX - 155, renderY + 18, this.centerX + 155, renderY + 19, 0x40FFFFAA);
            }
        }

        // Row labels
        for (RowLabel rl : this.rowLabels) {
            int renderY = rl.y - scrollY;
            if (renderY >= clipTop - WIDGET_HEIGHT && renderY < clipBottom) {
                int labelX = this.centerX - 155;
                graphics.m_280430_(this.f_96547_, rl.label, labelX, renderY + 6, 0xE0E0E0);
                // The hover box covers the whole 310 by 20 row, label and widgets alike, and the
                // tooltip is drawn at the mouse position.
                if (rl.tooltipKey != null && mouseX >= labelX && mouseX <= labelX + WIDGET_WIDTH
                    && mouseY >= renderY && mouseY <= renderY + WIDGET_HEIGHT) {
                    graphics.m_280557_(this.f_96547_, Component.m_237115_(rl.tooltipKey), mouseX, mouseY);
                }
            }
        }

        graphics.m_280618_();

        // Title
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.centerX, TITLE_Y, 0xFFFFFF);

        // Instruction overlay
        if (waitingForKey != null) {
            // Drawn outside the clip band at f_96544_ - 30, so the rebind prompt stays visible at
            // any scroll.
            graphics.m_280653_(this.f_96547_,
                Component.m_237115_("screen.lorrorix.rebind_hint"),
                this.centerX, this.f_96544_ - 30, 0xFFFFAA);
        }

        // Scroll indicator
        if (maxScrollY > 0) {
            // The thumb height follows the visible share of the content and is at least 20. With
            // f_96544_ at 480: visible is 432, maxScrollY is 96, total is 528, and the thumb is
            // 432*432/528 = 353. At scrollY 48 it sits at 28 + (int)(0.5 * 79) = 67.
            int visibleHeight = clipBottom - clipTop;
            int totalHeight = visibleHeight + maxScrollY;
            int barHeight = Math.max(20, visibleHeight * visibleHeight / Math.max(1, totalHeight));
            int barY = clipTop + (int)((float)scrollY / maxScrollY * (visibleHeight - barHeight));
            graphics.m_280509_(this.f_96543_ - 4, barY, this.f_96543_ - 2, barY + barHeight, 0x80808080);
        }

        // Bottom info
        graphics.m_280653_(this.f_96547_,
            Component.m_237110_("screen.lorrorix.bottom_hint",
                String.valueOf(Config.harvestCooldown), String.valueOf(Config.harvestRange),
                String.valueOf(Config.bonemealCooldown), String.valueOf(Config.bonemealRange)),
            this.centerX, this.f_96544_ - 16, 0x888888);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Widgets scrolled under the header or footer are clipped from view, so clicks there do
        // not reach them.
        if (mouseY < 28 || mouseY >= this.f_96544_ - 20) {
            return false;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollDelta) {
        if (maxScrollY > 0) {
            // Each wheel step moves 20 pixels, clamped to 0..maxScrollY. At scrollY 90 with
            // maxScrollY 96, a delta of -1 gives 110, which becomes 96.
            int newScrollY = Math.max(0, Math.min(maxScrollY, scrollY - (int)(scrollDelta * 20)));
            if (newScrollY != scrollY) {
                scrollY = newScrollY;
                this.m_232761_();
            }
            // Returns true even at either end, so the event is consumed whenever the page can
            // scroll.
            return true;
        }
        return super.m_6050_(mouseX, mouseY, scrollDelta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While a capture is active, every key is consumed here, and all three outcomes end the
        // wait.
        if (waitingForKey != null) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                waitingForKey = null;
                this.m_232761_();
                return true;
            }
            // A conflicting key ends the wait without saving anything; the message naming the key
            // is sent only when mc.f_91074_ is non-null.
            if (VANILLA_CONFLICT_KEYS.contains(keyCode)) {
                waitingForKey = null;
                this.m_232761_();
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null) {
                    mc.f_91074_.m_5661_(
                        Component.m_237110_("message.lorrorix.key_conflict", KeyBindingHelper.getKeyName(keyCode)),
                        true);
                }
                return true;
            }
            // assignKey receives waitingForKey as its target, so the field is cleared only after
            // this call.
            assignKey(waitingForKey, keyCode);
            waitingForKey = null;
            this.m_232761_();
            return true;
        }
        // Outside a capture, Escape closes the screen the same way the Done button does.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * The three action keys are saved to Config and applied through KeyBindingHelper; the two menu
     * keys are only saved to Config.
     */
    private void assignKey(KeyBindTarget target, int keyCode) {
        switch (target) {
            case HARVEST_KEY:
                Config.setHarvestKeyCode(keyCode);
                KeyBindingHelper.updateHarvestKey(keyCode);
                break;
            case BONEMEAL_KEY:
                Config.setBonemealKeyCode(keyCode);
                KeyBindingHelper.updateBonemealKey(keyCode);
                break;
            case TOGGLE_KEY:
                Config.setToggleKeyCode(keyCode);
                KeyBindingHelper.updateToggleKey(keyCode);
                break;
            case MENU_KEY_X:
                Config.setMenuKeyX(keyCode);
                break;
            case MENU_KEY_A:
                Config.setMenuKeyA(keyCode);
                break;
        }
    }

    /**
     * One drawable label holding its text, its unscrolled content y and a tooltip translation key.
     * The two-argument constructor, used for section headers, leaves the tooltip key null.
     */
    private static class RowLabel {
        final Component label;
        final int y;
        final String tooltipKey;

        RowLabel(Component label, int y) {
            this(label, y, null);
        }

        RowLabel(Component label, int y, String tooltipKey) {
            this.label = label;
            this.y = y;
            this.tooltipKey = tooltipKey;
        }
    }
}
