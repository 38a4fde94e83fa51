/*
 * Scans a sphere of blocks around a position for states that match a test, classifies Minecraft
 * block states as fully grown or still growing crops, and maps a crop block to the item used to
 * plant it. The generic scan takes any predicate, and the two specialised scans pass in the
 * maturity checks. Those checks use CropBlock's own age test when they can. Otherwise they fall
 * back to an integer property named "age", found once per block and cached, which they compare
 * against the largest value that property allows. The cache is a concurrent map shared by all
 * callers.
 */
package com.lorrorix.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Utility methods for crop detection and farming logic.
 */
public final class CropUtils {

    private CropUtils() {
    }

    /**
     * Keyed by block rather than state because every state of a block has the same property set.
     * An empty Optional records that the block has no age property, so the property list is not
     * scanned again.
     */
    private static final Map<Block, Optional<IntegerProperty>> AGE_PROP_CACHE = new ConcurrentHashMap<>();

    public static boolean isHarvestWithEaseLoaded() {
        // Asks the Fabric loader whether a mod with this id is present.
        return FabricLoader.getInstance().isModLoaded("harvest_with_ease");
    }

    // ---------- Range Scan ----------

    // Finds crops within range that match a given predicate.
    public static List<BlockPos> findCropsInRange(Level level, BlockPos center, int range, Predicate<BlockState> predicate) {
        List<BlockPos> crops = new ArrayList<>();
        // Distances are compared squared to avoid square roots. For example, range 2 gives a limit
        // of 4.
        double rangeSq = (double) range * range;
        double cx = center.getX() + 0.5;
        double cy = center.getY() + 0.5;
        double cz = center.getZ() + 0.5;

        // One mutable position is reused for every cell to avoid allocation. This is why a match
        // must be copied with immutable() before it is stored; otherwise every entry would be the
        // same object.
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        for (int dx = -range; dx <= range; dx++) {
            for (int dy = -range; dy <= range; dy++) {
                for (int dz = -range; dz <= range; dz++) {
                    double distSq = dx * dx + dy * dy + dz * dz;
                    // Keeps a sphere rather than the full cube. With range 2, offset (2,0,0) has
                    // distSq 4 and is kept, while (2,1,0) has 5 and is skipped.
                    if (distSq > rangeSq) continue;

                    mutable.set(center.getX() + dx, center.getY() + dy, center.getZ() + dz);
                    BlockState state = level.getBlockState(mutable);
                    if (state.isAir()) continue;
                    if (predicate.test(state)) {
                        crops.add(mutable.immutable());
                    }
                }
            }
        }

        if (crops.size() > 1) {
            // Sorts nearest first by squared distance between block centres. List.sort is stable,
            // so equal distances keep their scan order.
            crops.sort(Comparator.comparingDouble(pos -> {
                double px = pos.getX() + 0.5 - cx;
                double py = pos.getY() + 0.5 - cy;
                double pz = pos.getZ() + 0.5 - cz;
                return px * px + py * py + pz * pz;
            }));
        }

        return crops;
    }

    // Finds mature crops within range sorted by distance
    public static List<BlockPos> findMatureCropsInRange(Level level, BlockPos center, int range) {
        return findCropsInRange(level, center, range, CropUtils::isMatureCrop);
    }

    // Finds immature crops within range sorted by distance
    public static List<BlockPos> findImmatureCropsInRange(Level level, BlockPos center, int range) {
        return findCropsInRange(level, center, range, CropUtils::isImmatureCrop);
    }

    // ---------- Crop Type Detection ----------

    // Gets the max age value for an IntegerProperty by scanning all possible values
    private static int getMaxAge(IntegerProperty prop) {
        // Starts at 0, so a property with values 0..7 yields 7.
        int max = 0;
        for (Integer val : prop.getPossibleValues()) {
            if (val > max) max = val;
        }
        return max;
    }

    // Checks if a crop is fully grown
    // Uses the block's CropBlock.isMaxAge() where available, or checks the age property
    public static boolean isMatureCrop(BlockState state) {
        if (state.isAir()) return false;

        Block block = state.getBlock();

        // CropBlock subclasses decide maturity themselves, because they may use an age property
        // other than one named "age".
        if (block instanceof CropBlock cropBlock) {
            return cropBlock.isMaxAge(state);
        }

        Optional<IntegerProperty> ageProp = getAgeProperty(block, state);
        if (ageProp.isPresent()) {
            int maxAge = getMaxAge(ageProp.get());
            int currentAge = state.getValue(ageProp.get());
            // A block at its top age is only reported if it is cocoa, a stem, nether wart, a sweet
            // berry bush, or tagged as a crop. Any other block with an "age" property is rejected.
            if (currentAge >= maxAge) {
                return block instanceof CocoaBlock ||
                        block instanceof StemBlock ||
                        block instanceof NetherWartBlock ||
                        block instanceof SweetBerryBushBlock ||
                        state.is(BlockTags.CROPS);
            }
        }

        return false;
    }

    // Checks if a crop is still growing (immature, has an age property, not at max age)
    public static boolean isImmatureCrop(BlockState state) {
        if (state.isAir()) return false;

        Block block = state.getBlock();

        // Saplings always count as growing.
        if (block instanceof SaplingBlock) return true;

        // Mirrors isMatureCrop, so a crop state is never both mature and immature, apart from
        // saplings, which are never mature.
        if (block instanceof CropBlock cropBlock) {
            return !cropBlock.isMaxAge(state);
        }

        Optional<IntegerProperty> ageProp = getAgeProperty(block, state);
        if (ageProp.isPresent()) {
            int maxAge = getMaxAge(ageProp.get());
            int currentAge = state.getValue(ageProp.get());
            // With age values 0..3, ages 0 to 2 count as growing and age 3 does not.
            if (currentAge < maxAge) {
                return block instanceof CocoaBlock ||
                        block instanceof StemBlock ||
                        block instanceof NetherWartBlock ||
                        block instanceof SweetBerryBushBlock ||
                        state.is(BlockTags.CROPS);
            }
        }

        return false;
    }

    // Helper to find the "age" IntegerProperty on a block state
    private static Optional<IntegerProperty> getAgeProperty(Block block, BlockState state) {
        // The property is looked up on the first state seen for a block. The lambda uses that
        // state instead of b, which is valid because all states of a block share the same
        // properties.
        return AGE_PROP_CACHE.computeIfAbsent(block, b -> {
            for (Property<?> prop : state.getProperties()) {
                if ("age".equals(prop.getName()) && prop instanceof IntegerProperty intProp) {
                    return Optional.of(intProp);
                }
            }
            return Optional.empty();
        });
    }

    // ---------- Seed Mapping ----------

    // Gets the seed item corresponding to a crop block.
    // Returns null if the block does not map to a planted crop seed.
    public static Item getSeedForCrop(BlockState state) {
        // Null and air both give null, so callers must handle a null result.
        if (state == null || state.isAir()) return null;
        Block block = state.getBlock();

        // Item.byBlock returns Items.AIR when the block has no item form. It is only used as a
        // fallback after the explicit table below.
        Item seed = Item.byBlock(block);
        // These crops are planted with an item whose block form is not the crop block itself, so
        // each needs an explicit entry.
        if (block == Blocks.WHEAT) return Items.WHEAT_SEEDS;
        if (block == Blocks.CARROTS) return Items.CARROT;
        if (block == Blocks.POTATOES) return Items.POTATO;
        if (block == Blocks.BEETROOTS) return Items.BEETROOT_SEEDS;
        if (block == Blocks.TORCHFLOWER_CROP) return Items.TORCHFLOWER_SEEDS;
        if (block == Blocks.PITCHER_CROP) return Items.PITCHER_POD;
        if (block == Blocks.MELON_STEM) return Items.MELON_SEEDS;
        if (block == Blocks.PUMPKIN_STEM) return Items.PUMPKIN_SEEDS;
        if (block == Blocks.NETHER_WART) return Items.NETHER_WART;
        if (block == Blocks.SWEET_BERRY_BUSH) return Items.SWEET_BERRIES;
        // Any other block that has an item form returns that item, even if it is not a crop.
        if (seed != Items.AIR) return seed;

        return null;
    }
}
