// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffectInstance: an effect with its length and level.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration, int amplifier) {
}
