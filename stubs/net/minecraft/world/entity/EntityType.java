// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityType: a kind of entity and how to make one.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * The category is ignored here, unlike Minecraft's EntityType, which keeps it.
     */
    public static final EntityType<PrimedTnt> f_20515_ = Builder.<PrimedTnt>m_20704_(PrimedTnt::new, MobCategory.MISC).m_20712_("tnt"); // TNT

    private final EntityFactory<T> factory;
    private final String name;

    private EntityType(EntityFactory<T> factory, String name) {
        this.factory = factory;
        this.name = name;
    }

    // host side: a new entity of this type
    public T create(Level level) { return factory.create(this, level); }

    @Override
    public String toString() { return name; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;
        private int trackingRange = 5;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); } // of
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; } // sized
        public Builder<T> m_20702_(int range) { trackingRange = range; return this; } // clientTrackingRange
        /**
         * Size and tracking range set on the builder are dropped here; Minecraft's EntityType
         * keeps them.
         */
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, name); } // build
    }
}
