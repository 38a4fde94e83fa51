// Stand-in for Minecraft 1.20.1's ItemStack: a stack of one item; counts are not kept.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
