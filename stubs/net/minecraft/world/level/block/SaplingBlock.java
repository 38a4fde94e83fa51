// Stand-in for Minecraft 1.20.1's SaplingBlock: a sapling, which the mod counts as growing.
package net.minecraft.world.level.block;

public class SaplingBlock extends Block {
    public SaplingBlock(String name) {
        super(name, null);
    }
}
