// Stand-in for Minecraft 1.20.1's CropBlock: a crop that is ripe at the top of its age range.
package net.minecraft.world.level.block;

import java.util.Collections;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    private final IntegerProperty age;

    public CropBlock(String name, IntegerProperty age) {
        super(name, age);
        this.age = age;
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(age) >= Collections.max(age.getPossibleValues());
    }
}
