package com.lorrorix.client;

import com.lorrorix.Config;
import com.lorrorix.util.CropUtils;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Runs the farm actions at the end of every client tick: the settings menu, the harvest toggle,
 * harvesting and bonemealing, each pass followed by its own cooldown.
 */
public final class ClientEventHandler {

    /**
     * Ticks left before the next harvest or bonemeal pass, where 0 means ready. They are static,
     * so they carry over from one world to the next.
     */
    private static int harvestCooldownLeft = 0;
    private static int bonemealCooldownLeft = 0;

    private ClientEventHandler() {}

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(ClientEventHandler::onClientTick);
    }

    private static void onClientTick(Minecraft mc) {
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.level;
        // Returning before the countdown pauses both cooldowns while a screen is open or no world
        // is loaded.
        if (player == null || level == null || mc.screen != null) return;

        if (harvestCooldownLeft > 0) harvestCooldownLeft--;
        if (bonemealCooldownLeft > 0) bonemealCooldownLeft--;

        // The menu keys have no KeyMapping, so they are read as raw keys.
        long window = mc.getWindow().getWindow();
        // Returning here skips the toggle and both actions on the tick the menu opens, even when a
        // menu key is also an action key.
        if (InputConstants.isKeyDown(window, Config.menuKeyX) && InputConstants.isKeyDown(window, Config.menuKeyA)) {
            mc.setScreen(new ConfigScreen());
            return;
        }

        // Every queued press flips the setting, so two presses in one tick leave it as it was.
        while (KeyBindings.TOGGLE_KEY.consumeClick()) {
            Config.setHarvestEnabled(!Config.harvestEnabled);
            if (Config.showActionbarMessage) {
                player.m_5661_(Component.m_237110_("message.lorrorix.harvest_toggled",
                    Component.m_237115_(Config.harvestEnabled ? "screen.lorrorix.on" : "screen.lorrorix.off")), true);
            }
        }

        BlockPos center = player.blockPosition();
        // The preview marks what a held key's action reaches, so a disabled action marks nothing.
        if (Config.showRangePreview) {
            if (Config.harvestEnabled && KeyBindings.HARVEST_KEY.isDown()) {
                showPreview(level, CropUtils.findMatureCropsInRange(level, center, Config.harvestRange));
            }
            if (Config.bonemealEnabled && KeyBindings.BONEMEAL_KEY.isDown()) {
                showPreview(level, CropUtils.findImmatureCropsInRange(level, center, Config.bonemealRange));
            }
        }

        // triggered runs first, so clicks are drained even when the action is off or cooling down.
        if (triggered(KeyBindings.HARVEST_KEY) && Config.harvestEnabled && harvestCooldownLeft == 0) {
            harvest(mc, player, level, center);
            // With a cooldown of 3, acting on tick 1 leaves 3. Ticks 2 and 3 count down to 1, and
            // tick 4 reaches 0 and acts again. The cooldown is set even when nothing was found.
            harvestCooldownLeft = Config.harvestCooldown;
        }
        if (triggered(KeyBindings.BONEMEAL_KEY) && Config.bonemealEnabled && bonemealCooldownLeft == 0) {
            bonemeal(mc, player, level, center);
            bonemealCooldownLeft = Config.bonemealCooldown;
        }
    }

    /**
     * Held mode acts on every tick the key is down; single-press mode once per press. Clicks are
     * drained in both modes, so presses made in held mode do not fire later in single-press mode.
     */
    private static boolean triggered(KeyMapping key) {
        // Only one click counts per tick, and the rest are dropped so queued presses cannot fire
        // on later ticks.
        boolean clicked = key.consumeClick();
        while (key.consumeClick()) {}
        return Config.singlePressMode ? clicked : key.isDown();
    }

    private static void harvest(Minecraft mc, LocalPlayer player, ClientLevel level, BlockPos center) {
        List<BlockPos> crops = CropUtils.findMatureCropsInRange(level, center, Config.harvestRange);
        // The list is nearest first, cut to the limit. A limit of 0 harvests nothing but still
        // starts the cooldown.
        crops = crops.subList(0, Math.min(crops.size(), Config.harvestLimit));
        // Harvest With Ease harvests and replants on a right-click of the crop itself.
        boolean rightClick = CropUtils.isHarvestWithEaseLoaded() && !Config.vanillaHarvestMode;
        Inventory inventory = player.getInventory();
        // The held slot is switched for each replant and put back after the loop, so the player
        // ends up holding what they held before.
        int previousSlot = inventory.selected;
        for (BlockPos pos : crops) {
            if (rightClick) {
                useItemOn(mc, player, pos);
                continue;
            }
            // The seed is read before the break turns the crop into air.
            Item seed = CropUtils.getSeedForCrop(level.getBlockState(pos));
            mc.gameMode.startDestroyBlock(pos, Direction.UP);
            // Without the seed in the hotbar, the crop is broken and left unplanted.
            int slot = findHotbarSlot(inventory, seed);
            if (slot >= 0) {
                inventory.selected = slot;
                // Seeds go on the top face of the soil below the crop.
                useItemOn(mc, player, pos.below());
            }
        }
        inventory.selected = previousSlot;
        // This counts the crops tried, whether or not they were replanted.
        showCount(player, "message.lorrorix.harvested", crops.size());
    }

    private static void bonemeal(Minecraft mc, LocalPlayer player, ClientLevel level, BlockPos center) {
        Inventory inventory = player.getInventory();
        int slot = findHotbarSlot(inventory, Items.BONE_MEAL);
        // With no bone meal in the hotbar nothing is fed, but the caller still starts the
        // cooldown.
        if (slot < 0) return;
        List<BlockPos> crops = CropUtils.findImmatureCropsInRange(level, center, Config.bonemealRange);
        crops = crops.subList(0, Math.min(crops.size(), Config.bonemealLimit));
        int previousSlot = inventory.selected;
        inventory.selected = slot;
        for (BlockPos pos : crops) {
            useItemOn(mc, player, pos);
        }
        inventory.selected = previousSlot;
        showCount(player, "message.lorrorix.bonemealed", crops.size());
    }

    // Right-clicks the top face of a block with the selected item.
    private static void useItemOn(Minecraft mc, LocalPlayer player, BlockPos pos) {
        // This is the centre of the top face: block (1, 63, 0) is hit at (1.5, 64.0, 0.5).
        Vec3 hit = new Vec3(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5);
        mc.gameMode.useItemOn(player, InteractionHand.MAIN_HAND, new BlockHitResult(hit, Direction.UP, pos, false));
    }

    // Returns the first hotbar slot holding the item, or -1 when there is none or the item is null.
    private static int findHotbarSlot(Inventory inventory, Item item) {
        // Only hotbar slots 0 to 8 are searched, and the first match wins.
        for (int i = 0; i < 9; i++) {
            if (item != null && inventory.getItem(i).getItem() == item) return i;
        }
        return -1;
    }

    private static void showPreview(ClientLevel level, List<BlockPos> crops) {
        for (BlockPos pos : crops) {
            // Particles sit 0.1 above the top of the crop's block, so (1, 64, 0) shows at (1.5,
            // 65.1, 0.5).
            level.addParticle(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5, pos.getY() + 1.1, pos.getZ() + 0.5, 0, 0, 0);
        }
    }

    private static void showCount(LocalPlayer player, String key, int count) {
        // A pass that found nothing shows no message.
        if (Config.showActionbarMessage && count > 0) {
            player.m_5661_(Component.m_237110_(key, count), true);
        }
    }
}
