// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents: the game's sounds that are used here.
package net.minecraft.sounds;

/**
 * Bare objects here, without the ids Minecraft's registered sounds carry.
 */
public class SoundEvents {
    public static final SoundEvent f_11932_ = new SoundEvent();
    public static final SoundEvent f_11784_ = new SoundEvent();
    public static final SoundEvent f_12090_ = new SoundEvent();
    public static final SoundEvent f_12059_ = new SoundEvent();
    public static final SoundEvent f_12008_ = new SoundEvent();
    public static final SoundEvent f_11796_ = new SoundEvent();
    public static final SoundEvent f_11691_ = new SoundEvent();
    public static final SoundEvent f_11669_ = new SoundEvent();
    public static final SoundEvent f_11671_ = new SoundEvent();
}
