// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.PrimedTnt: lit TNT.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    private int fuse = 80;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }

    /**
     * The owner and the random starting push are dropped here; Minecraft keeps both.
     */
    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityType.f_20515_, level);
        m_6034_(x, y, z);
    }

    public void m_32085_(int fuse) { this.fuse = fuse; } // setFuse
    public int getFuse() { return fuse; } // host side
}
