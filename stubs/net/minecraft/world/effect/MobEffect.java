// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffect: a status effect.
package net.minecraft.world.effect;

public class MobEffect {
}
