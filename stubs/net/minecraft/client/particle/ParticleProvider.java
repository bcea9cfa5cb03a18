// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleProvider: makes particles of one type.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
}
