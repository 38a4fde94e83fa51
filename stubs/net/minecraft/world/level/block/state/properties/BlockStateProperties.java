// Stand-in for Minecraft 1.20.1's BlockStateProperties: the shared "age" properties.
package net.minecraft.world.level.block.state.properties;

/**
 * Declares only four age properties; Minecraft's real class defines many more.
 */
public final class BlockStateProperties {
    public static final IntegerProperty AGE_2 = IntegerProperty.create("age", 0, 2);
    public static final IntegerProperty AGE_3 = IntegerProperty.create("age", 0, 3);
    public static final IntegerProperty AGE_4 = IntegerProperty.create("age", 0, 4);
    public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);
}
