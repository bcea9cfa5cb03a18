// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.SpriteSet: the textures of a particle.
package net.minecraft.client.particle;

public interface SpriteSet {
}
