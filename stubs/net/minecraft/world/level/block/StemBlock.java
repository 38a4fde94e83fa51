// Stand-in for Minecraft 1.20.1's StemBlock: an aged plant with no behaviour of its own here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StemBlock extends Block {
    public StemBlock(String name, IntegerProperty age) {
        super(name, age);
    }
}
