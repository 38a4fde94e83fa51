// Stand-in for Minecraft 1.20.1's ClientLevel: the player's level and the particles added to it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends Level {
    public final List<Vec3> particles = new ArrayList<>();

    public void addParticle(ParticleOptions type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Keeps the position only; no particle is shown.
        particles.add(new Vec3(x, y, z));
    }
}
