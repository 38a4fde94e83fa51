// Stand-in for Minecraft 1.20.1's MultiPlayerGameMode: keeps the breaks and item uses asked of it.
// A break turns the block into air at once; a use changes nothing.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    /** In order: "break POS" or "use ITEM on POS". */
    public final List<String> asked = new ArrayList<>();

    public boolean startDestroyBlock(BlockPos pos, Direction face) {
        asked.add("break " + pos);
        // Air at once, whatever the block; the game may take several ticks.
        Minecraft.m_91087_().level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        return true;
    }

    public void useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        Inventory inventory = player.getInventory();
        asked.add("use " + inventory.getItem(inventory.selected).getItem() + " on " + hit.getBlockPos());
    }
}
