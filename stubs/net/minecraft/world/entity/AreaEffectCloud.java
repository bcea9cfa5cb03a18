// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.AreaEffectCloud: a lingering cloud of effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    public final List<MobEffectInstance> effects = new ArrayList<>(); // host side
    private float radius = 3.0F, radiusPerTick;
    private int duration = 600, waitTime = 20;

    public AreaEffectCloud(Level level, double x, double y, double z) {
        // No entity type given, unlike Minecraft's.
        super(null, level);
        m_6034_(x, y, z);
    }

    /**
     * Unclamped here; Minecraft's keeps the radius within 0..32.
     */
    public void m_19712_(float radius) { this.radius = radius; } // setRadius
    public float m_19743_() { return radius; } // getRadius
    public void m_19734_(int duration) { this.duration = duration; } // setDuration
    public int m_19748_() { return duration; } // getDuration
    public void m_19740_(int waitTime) { this.waitTime = waitTime; } // setWaitTime
    public void m_19738_(float radiusPerTick) { this.radiusPerTick = radiusPerTick; } // setRadiusPerTick
    public void m_19716_(MobEffectInstance effect) { effects.add(effect); } // addEffect
}
