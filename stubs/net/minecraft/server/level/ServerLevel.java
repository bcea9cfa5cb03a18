// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel: the server's side of a world.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    // sendParticles: recorded once for the burst
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z));
        return count;
    }
}
