// Stand-in for Minecraft 1.20.1's ParticleTypes: the particles the mod adds.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions() {
    };
}
