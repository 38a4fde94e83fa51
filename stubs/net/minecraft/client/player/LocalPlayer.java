// Stand-in for Minecraft 1.20.1's LocalPlayer: where it stands, its inventory and the messages
// shown to it.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer {
    public final List<Component> actionBar = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();
    /**
     * Fixed here, while Minecraft's player position changes as it moves.
     */
    private final BlockPos position;
    private final Inventory inventory = new Inventory();

    public LocalPlayer(BlockPos position) {
        this.position = position;
    }

    public BlockPos blockPosition() {
        return position;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void m_5661_(Component message, boolean onActionBar) {
        (onActionBar ? actionBar : chat).add(message);
    }
}
