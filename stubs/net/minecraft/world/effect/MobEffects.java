// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects: the game's effects that are used here.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19614_ = new MobEffect(); // POISON
    public static final MobEffect f_19604_ = new MobEffect(); // CONFUSION
    public static final MobEffect f_19615_ = new MobEffect(); // WITHER
    public static final MobEffect f_19610_ = new MobEffect(); // BLINDNESS
}
