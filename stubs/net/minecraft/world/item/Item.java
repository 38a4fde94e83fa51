// Stand-in for Minecraft 1.20.1's Item: a named item and the block it places, if any.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class Item {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final String name;

    public Item(String name, Block places) {
        this.name = name;
        if (places != null) BY_BLOCK.put(places, this);
    }

    /** Items.AIR is read before the lookup, so every item is registered by then. */
    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.AIR);
    }

    @Override
    public String toString() {
        return name;
    }
}
