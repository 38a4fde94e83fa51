// Stand-in for Minecraft 1.20.1's Inventory: the nine hotbar stacks and the selected slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Inventory {
    public int selected;
    /**
     * Hotbar only; the game's inventory has 36 main slots.
     */
    private final ItemStack[] items = new ItemStack[9];

    public Inventory() {
        Arrays.fill(items, new ItemStack(Items.AIR));
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
