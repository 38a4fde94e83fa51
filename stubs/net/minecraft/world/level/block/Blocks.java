// Stand-in for Minecraft 1.20.1's Blocks: air, farmland, and the crops and sapling the mod knows,
// each of its game's class with its game's age range.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.AGE_2;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.AGE_3;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.AGE_4;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.AGE_7;

public final class Blocks {
    public static final Block AIR = new Block("air", null);
    public static final Block FARMLAND = new Block("farmland", null);
    public static final Block WHEAT = new CropBlock("wheat", AGE_7);
    public static final Block CARROTS = new CropBlock("carrots", AGE_7);
    public static final Block POTATOES = new CropBlock("potatoes", AGE_7);
    public static final Block BEETROOTS = new CropBlock("beetroots", AGE_3);
    public static final Block TORCHFLOWER_CROP = new CropBlock("torchflower_crop", AGE_2);
    public static final Block PITCHER_CROP = new Block("pitcher_crop", AGE_4);
    public static final Block MELON_STEM = new StemBlock("melon_stem", AGE_7);
    public static final Block PUMPKIN_STEM = new StemBlock("pumpkin_stem", AGE_7);
    public static final Block NETHER_WART = new NetherWartBlock("nether_wart", AGE_3);
    public static final Block SWEET_BERRY_BUSH = new SweetBerryBushBlock("sweet_berry_bush", AGE_3);
    public static final Block COCOA = new CocoaBlock("cocoa", AGE_2);
    /**
     * No properties here; Minecraft's sapling has a stage property.
     */
    public static final Block OAK_SAPLING = new SaplingBlock("oak_sapling");
}
