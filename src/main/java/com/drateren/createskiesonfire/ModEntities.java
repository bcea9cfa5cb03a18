/*
 * Declares the three custom entity types for the rocket, the explosion and the drone in one
 * deferred register keyed to create_skies_on_fire. Each type is built lazily in a supplier with
 * the MISC category, two float dimensions and an int, and takes effect only after register hooks
 * the register onto the mod event bus.
 */
package com.drateren.createskiesonfire;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "create_skies_on_fire");

    /**
     * The string passed to m_20712_ repeats the registry path "rocket", and each of the other two
     * types follows the same pattern.
     */
    public static final RegistryObject<EntityType<RocketEntity>> ROCKET =
            ENTITY_TYPES.register("rocket", () -> EntityType.Builder.<RocketEntity>m_20704_(RocketEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(10)
                    .m_20712_("rocket"));

    public static final RegistryObject<EntityType<WariumExplosionEntity>> WARIUM_EXPLOSION =
            ENTITY_TYPES.register("warium_explosion", () -> EntityType.Builder.<WariumExplosionEntity>m_20704_(WariumExplosionEntity::new, MobCategory.MISC)
                    .m_20699_(0.1f, 0.1f)
                    .m_20702_(10)
                    .m_20712_("warium_explosion"));

    /**
     * The drone is the only type given 16 in place of 10, with a 0.8 by 0.4 float pair instead of
     * a square one.
     */
    public static final RegistryObject<EntityType<DroneEntity>> DRONE =
            ENTITY_TYPES.register("drone", () -> EntityType.Builder.<DroneEntity>m_20704_(DroneEntity::new, MobCategory.MISC)
                    .m_20699_(0.8f, 0.4f)
                    .m_20702_(16)
                    .m_20712_("drone"));

    /**
     * This must be called with the mod event bus; otherwise the RegistryObject fields never
     * resolve.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
