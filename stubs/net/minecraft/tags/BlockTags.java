// Stand-in for Minecraft 1.20.1's BlockTags: the crops tag.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> CROPS = new TagKey<>("crops", Set.of(Blocks.WHEAT, Blocks.CARROTS,
        Blocks.POTATOES, Blocks.BEETROOTS, Blocks.TORCHFLOWER_CROP, Blocks.PITCHER_CROP, Blocks.MELON_STEM,
        Blocks.PUMPKIN_STEM));
}
