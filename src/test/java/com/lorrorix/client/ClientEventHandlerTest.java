/*
 * Drives ClientEventHandler through whole client ticks. Each test plants crops around a player at
 * (0, 64, 0), presses keys through the static key lookups, fires the end-of-tick event, and then
 * checks the break and use requests the game mode recorded, the selected hotbar slot, the action
 * bar and the particles. Config and the handler's cooldown counters are static and shared by every
 * test, so newFarm resets the settings and runs one idle tick before each test.
 */
package com.lorrorix.client;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.AGE_7;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrorix.Config;
import com.lorrorix.LorroRixClient;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientEventHandlerTest {

    private static final Minecraft mc = Minecraft.m_91087_();
    private static final int C = GLFW.GLFW_KEY_C;
    /**
     * H is the harvest key for every test here, saved in startMod; C is the default it replaces.
     */
    private static final int H = GLFW.GLFW_KEY_H;
    private static final int X = GLFW.GLFW_KEY_X;

    // H is saved as the harvest key before the game starts the mod, so it replaces C.
    @BeforeAll
    static void startMod() {
        Config.setHarvestKeyCode(H);
        new LorroRixClient().onInitializeClient();
    }

    @BeforeEach
    void newFarm() {
        // onClientTick returns at once while a screen is open, and
        // bothMenuKeysOpenTheSettingsScreen leaves ConfigScreen open, so it is closed first.
        mc.setScreen(null);
        mc.level = new ClientLevel();
        mc.gameMode = new MultiPlayerGameMode();
        mc.f_91074_ = new LocalPlayer(new BlockPos(0, 64, 0));
        // Slot 0 holds wheat seeds, slot 1 carrots and slot 2 bone meal; slot 8 is selected and
        // empty, so tests can check that the handler puts the selection back after using slots 0
        // to 2.
        mc.f_91074_.getInventory().setItem(0, new ItemStack(Items.WHEAT_SEEDS));
        mc.f_91074_.getInventory().setItem(1, new ItemStack(Items.CARROT));
        mc.f_91074_.getInventory().setItem(2, new ItemStack(Items.BONE_MEAL));
        mc.f_91074_.getInventory().selected = 8;
        Config.harvestEnabled = Config.bonemealEnabled = Config.showActionbarMessage = true;
        Config.singlePressMode = Config.vanillaHarvestMode = Config.showRangePreview = false;
        Config.harvestRange = Config.bonemealRange = 4;
        Config.harvestLimit = Config.bonemealLimit = 32;
        // With a cooldown of 1 the counter drops to 0 at the start of the next tick, before it is
        // checked, so an action can run on every tick.
        Config.harvestCooldown = Config.bonemealCooldown = 1;
        // The idle tick drains any clicks still queued on the three mappings, since triggered and
        // the toggle loop consume them, and takes one tick off each cooldown.
        hold(1);
    }

    private static void plant(Block block, int age, int x, int z) {
        // Crops sit at y 64, the player's own level, with farmland below at y 63, which is where a
        // replant is aimed.
        mc.level.setBlockAndUpdate(new BlockPos(x, 64, z), block.defaultBlockState().setValue(AGE_7, age));
        mc.level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.FARMLAND.defaultBlockState());
    }

    /**
     * Each key goes into HELD for the raw menu check, gets one queued click and is marked down; a
     * key with no mapping, such as A, only enters HELD. One call queues one click however many
     * ticks it runs, which the single-press test relies on.
     */
    private static void hold(int ticks, int... keys) {
        for (int code : keys) {
            InputConstants.HELD.add(code);
            KeyMapping.click(InputConstants.Type.KEYSYM.m_84895_(code));
            KeyMapping.set(InputConstants.Type.KEYSYM.m_84895_(code), true);
        }
        for (int i = 0; i < ticks; i++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
        for (int code : keys) {
            InputConstants.HELD.remove(code);
            KeyMapping.set(InputConstants.Type.KEYSYM.m_84895_(code), false);
        }
    }

    /**
     * Requests are recorded as strings such as "break (1, 64, 0)", in the order they were made.
     */
    private static List<String> asked() {
        return mc.gameMode.asked;
    }

    @Test
    void harvestBreaksRipeCropsInRangeNearestFirstAndReplantsFromTheHotbar() {
        plant(Blocks.WHEAT, 7, 2, 0);
        plant(Blocks.CARROTS, 7, 1, 0);
        plant(Blocks.POTATOES, 7, 0, 3);
        plant(Blocks.WHEAT, 3, -1, 0);
        plant(Blocks.WHEAT, 7, 6, 0);
        // In range 4 the ripe crops are carrots at distance 1, wheat at 2 and potatoes at 3; wheat
        // at x 6 is too far and the age-3 wheat is not ripe. Carrots replant from slot 1 and wheat
        // from slot 0, and potatoes have no seed in the hotbar, so they are only broken. The count
        // shown is 3.
        hold(1, H);
        assertEquals(List.of("break (1, 64, 0)", "use carrot on (1, 63, 0)", "break (2, 64, 0)",
            "use wheat_seeds on (2, 63, 0)", "break (0, 64, 3)"), asked());
        assertEquals(8, mc.f_91074_.getInventory().selected);
        assertEquals(List.of(3), List.of(mc.f_91074_.actionBar.get(0).args));
    }

    @Test
    void savedHarvestKeyIsLiveAfterInitAndTheDefaultIsNot() {
        plant(Blocks.POTATOES, 7, 1, 0);
        // C has no mapping after startMod, so three ticks with it held do nothing.
        hold(3, C);
        assertTrue(asked().isEmpty());
        hold(1, H);
        assertEquals(List.of("break (1, 64, 0)"), asked());
    }

    @Test
    void limitAndCooldownHold() {
        Config.harvestLimit = 1;
        Config.harvestCooldown = 3;
        for (int x = 1; x <= 3; x++) plant(Blocks.POTATOES, 7, x, 0);
        // Tick 1 harvests and sets the cooldown to 3; ticks 2 and 3 bring it to 2 and 1. The next
        // hold brings it to 0 and harvests again. That second pass reaches (2, 64, 0), so the crop
        // broken first no longer counts as ripe.
        hold(3, H);
        assertEquals(List.of("break (1, 64, 0)"), asked());
        hold(1, H);
        assertEquals(List.of("break (1, 64, 0)", "break (2, 64, 0)"), asked());
    }

    @Test
    void withHarvestWithEaseTheCropIsRightClickedUnlessVanillaMode() {
        // The mod id is removed before the assertion, so later tests do not see the mod loaded
        // even if the check fails.
        FabricLoader.getInstance().loadedMods.add("harvest_with_ease");
        plant(Blocks.POTATOES, 7, 1, 0);
        hold(1, H);
        Config.vanillaHarvestMode = true;
        hold(1, H);
        FabricLoader.getInstance().loadedMods.remove("harvest_with_ease");
        // With the mod loaded, the crop is right-clicked with the empty selected slot, shown as
        // air; vanilla mode breaks it instead.
        assertEquals(List.of("use air on (1, 64, 0)", "break (1, 64, 0)"), asked());
    }

    @Test
    void bonemealFeedsYoungCropsAndSaplingsOnlyWithBoneMealInTheHotbar() {
        plant(Blocks.WHEAT, 2, 1, 0);
        plant(Blocks.CARROTS, 7, -1, 0);
        mc.level.setBlockAndUpdate(new BlockPos(0, 64, 2), Blocks.OAK_SAPLING.defaultBlockState());
        // Wheat at age 2 (distance 1) and the sapling (distance 2) are fed nearest first; the ripe
        // carrots are skipped.
        hold(1, X);
        assertEquals(List.of("use bone_meal on (1, 64, 0)", "use bone_meal on (0, 64, 2)"), asked());
        assertEquals(8, mc.f_91074_.getInventory().selected);
        mc.f_91074_.getInventory().setItem(2, new ItemStack(Items.AIR));
        // With no bone meal in the hotbar, bonemeal returns before it searches, so no request is
        // added.
        hold(1, X);
        assertEquals(2, asked().size());
    }

    @Test
    void toggleSwitchesHarvestingAndADisabledHarvestDoesNothing() {
        plant(Blocks.POTATOES, 7, 1, 0);
        // The click is read by the toggle loop, which flips harvestEnabled and reports the new
        // state through the on/off key as the message argument.
        hold(1, GLFW.GLFW_KEY_V);
        assertFalse(Config.harvestEnabled);
        assertEquals("screen.lorrorix.off", mc.f_91074_.actionBar.get(0).args[0].toString());
        hold(1, H);
        assertTrue(asked().isEmpty());
        hold(1, GLFW.GLFW_KEY_V);
        assertTrue(Config.harvestEnabled);
    }

    @Test
    void singlePressModeActsOncePerPress() {
        Config.singlePressMode = true;
        Config.harvestLimit = 1;
        for (int x = 1; x <= 3; x++) plant(Blocks.POTATOES, 7, x, 0);
        // All five ticks share one click, so only the first tick acts; the limit of 1 makes each
        // pass one request.
        hold(5, H);
        assertEquals(1, asked().size());
        hold(1, H);
        assertEquals(2, asked().size());
    }

    @Test
    void bothMenuKeysOpenTheSettingsScreen() {
        plant(Blocks.WHEAT, 2, 1, 0);
        // X is also the bonemeal key, but the tick that opens the screen returns before any
        // action.
        hold(1, X, GLFW.GLFW_KEY_A);
        assertTrue(mc.screen instanceof ConfigScreen);
        assertTrue(asked().isEmpty());
    }

    @Test
    void actionBarMessageAndRangePreviewFollowTheirSettings() {
        Config.showRangePreview = true;
        Config.showActionbarMessage = false;
        plant(Blocks.POTATOES, 7, 1, 0);
        hold(1, H);
        assertEquals(1, mc.level.particles.size());
        // The particle is centred on the crop at x 1 + 0.5.
        assertEquals(1.5, mc.level.particles.get(0).x);
        assertTrue(mc.f_91074_.actionBar.isEmpty());
        Config.showRangePreview = false;
        Config.showActionbarMessage = true;
        // The crop is planted again so that a ripe crop is there for the second harvest.
        plant(Blocks.POTATOES, 7, 1, 0);
        hold(1, H);
        // With the preview off, the second harvest adds no particle.
        assertEquals(1, mc.level.particles.size());
        assertEquals("message.lorrorix.harvested", mc.f_91074_.actionBar.get(0).key);
    }
}
