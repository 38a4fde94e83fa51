// Stand-in for Minecraft 1.20.1's Items: the seeds, bone meal and air that the mod names.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

/**
 * Only these few items exist here, with no registry; Minecraft registers every item.
 */
public final class Items {
    public static final Item AIR = new Item("air", Blocks.AIR);
    public static final Item WHEAT_SEEDS = new Item("wheat_seeds", Blocks.WHEAT);
    public static final Item CARROT = new Item("carrot", Blocks.CARROTS);
    public static final Item POTATO = new Item("potato", Blocks.POTATOES);
    public static final Item BEETROOT_SEEDS = new Item("beetroot_seeds", Blocks.BEETROOTS);
    public static final Item TORCHFLOWER_SEEDS = new Item("torchflower_seeds", Blocks.TORCHFLOWER_CROP);
    public static final Item PITCHER_POD = new Item("pitcher_pod", Blocks.PITCHER_CROP);
    public static final Item MELON_SEEDS = new Item("melon_seeds", Blocks.MELON_STEM);
    public static final Item PUMPKIN_SEEDS = new Item("pumpkin_seeds", Blocks.PUMPKIN_STEM);
    public static final Item NETHER_WART = new Item("nether_wart", Blocks.NETHER_WART);
    public static final Item SWEET_BERRIES = new Item("sweet_berries", Blocks.SWEET_BERRY_BUSH);
    public static final Item COCOA_BEANS = new Item("cocoa_beans", Blocks.COCOA);
    public static final Item BONE_MEAL = new Item("bone_meal", null);
}
