// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes: the game's particles that are used here.
package net.minecraft.core.particles;

/**
 * Each is a bare new object here, without the registry id Minecraft's carry.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123777_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123745_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123753_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123747_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123812_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123755_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123756_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(false);
}
