// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources: the level's damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269549_() { return new DamageSource("generic", null); } // generic
    public DamageSource m_269036_(Entity direct, Entity cause) { return new DamageSource("explosion", cause); } // explosion
}
