// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.FlameParticle: only its provider, which keeps its sprites.
package net.minecraft.client.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class FlameParticle {
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) { this.sprites = sprites; }
    }
}
