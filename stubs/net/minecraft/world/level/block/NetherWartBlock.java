// Stand-in for Minecraft 1.20.1's NetherWartBlock: an aged plant with no behaviour of its own here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class NetherWartBlock extends Block {
    public NetherWartBlock(String name, IntegerProperty age) {
        super(name, age);
    }
}
