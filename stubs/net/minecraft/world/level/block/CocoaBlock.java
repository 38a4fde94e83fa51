// Stand-in for Minecraft 1.20.1's CocoaBlock: an aged plant with no behaviour of its own here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CocoaBlock extends Block {
    public CocoaBlock(String name, IntegerProperty age) {
        super(name, age);
    }
}
