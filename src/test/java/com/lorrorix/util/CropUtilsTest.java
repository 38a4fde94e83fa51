/*
 * Checks CropUtils on a bare Level: the range search keeps ripe crops inside a sphere and sorts
 * them nearest first, maturity is judged by the kind of block, and seed lookup covers mapped crops
 * and gives null for air.
 */
package com.lorrorix.util;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.AGE_4;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.AGE_7;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.junit.jupiter.api.Test;

class CropUtilsTest {

    private static BlockState aged(Block block, IntegerProperty age, int value) {
        return block.defaultBlockState().setValue(age, value);
    }

    @Test
    void findMatureCropsKeepsRipeCropsInsideTheSphereNearestFirst() {
        Level level = new Level();
        // Centre (0, 64, 0) and range 2. This block has a squared distance of 1 + 1 + 1 = 3, about
        // 1.73, so it is kept.
        level.setBlockAndUpdate(new BlockPos(-1, 65, -1), aged(Blocks.WHEAT, AGE_7, 7));
        // Squared distance 4 + 1 = 5, about 2.24, is outside the sphere, although each axis is
        // within 2, so a cube would have kept it.
        level.setBlockAndUpdate(new BlockPos(2, 65, 0), aged(Blocks.WHEAT, AGE_7, 7));
        // Age 3 wheat is not ripe, so it is left out.
        level.setBlockAndUpdate(new BlockPos(0, 64, -1), aged(Blocks.WHEAT, AGE_7, 3));
        level.setBlockAndUpdate(new BlockPos(1, 64, 0), aged(Blocks.CARROTS, AGE_7, 7));
        // The carrots at distance 1 come before the wheat at about 1.73.
        assertEquals(List.of(new BlockPos(1, 64, 0), new BlockPos(-1, 65, -1)),
            CropUtils.findMatureCropsInRange(level, new BlockPos(0, 64, 0), 2));
    }

    @Test
    void maturityDependsOnTheKindOfBlock() {
        assertTrue(CropUtils.isMatureCrop(aged(Blocks.WHEAT, AGE_7, 7)));
        assertTrue(CropUtils.isImmatureCrop(aged(Blocks.WHEAT, AGE_7, 6)));
        assertFalse(CropUtils.isMatureCrop(aged(Blocks.WHEAT, AGE_7, 6)));
        // Stems count as crops: mature at age 7 and immature at 0.
        assertTrue(CropUtils.isMatureCrop(aged(Blocks.MELON_STEM, AGE_7, 7)));
        assertTrue(CropUtils.isImmatureCrop(aged(Blocks.MELON_STEM, AGE_7, 0)));
        // The pitcher crop is ripe at 4, the top of its AGE_4 range.
        assertTrue(CropUtils.isMatureCrop(aged(Blocks.PITCHER_CROP, AGE_4, 4)));
        // A sapling counts as immature, so bonemeal targets it, but never as mature, so harvest
        // leaves it.
        assertTrue(CropUtils.isImmatureCrop(Blocks.OAK_SAPLING.defaultBlockState()));
        assertFalse(CropUtils.isMatureCrop(Blocks.OAK_SAPLING.defaultBlockState()));
        IntegerProperty age = IntegerProperty.create("age", 0, 15);
        Block cactus = new Block("cactus", age);
        // A block with an age property from 0 to 15 counts as neither, so an age property alone
        // does not make a crop.
        assertFalse(CropUtils.isMatureCrop(aged(cactus, age, 15)));
        assertFalse(CropUtils.isImmatureCrop(aged(cactus, age, 0)));
    }

    @Test
    void seedForCropComesFromTheMappingsThenTheBlocksItem() {
        assertEquals(Items.WHEAT_SEEDS, CropUtils.getSeedForCrop(Blocks.WHEAT.defaultBlockState()));
        assertEquals(Items.COCOA_BEANS, CropUtils.getSeedForCrop(Blocks.COCOA.defaultBlockState()));
        // ClientEventHandler's findHotbarSlot turns this null into -1, so a crop with no seed is
        // broken but not replanted.
        assertNull(CropUtils.getSeedForCrop(Blocks.AIR.defaultBlockState()));
    }
}
