// Stand-in for Minecraft 1.20.1's Block: a named block whose only property is an optional "age".
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Block {
    private final String name;
    private final BlockState defaultState;

    public Block(String name, IntegerProperty age) {
        this.name = name;
        this.defaultState = new BlockState(this, age == null ? Map.of() : Map.of(age, 0));
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public String toString() {
        return name;
    }
}
