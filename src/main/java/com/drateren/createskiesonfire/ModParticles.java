/*
 * Declares the rocket exhaust particle type in its own deferred register; it becomes available
 * once register is given the mod event bus.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "create_skies_on_fire");

    /**
     * The particle takes no extra data, being a SimpleParticleType constructed with true.
     */
    public static final RegistryObject<SimpleParticleType> ROCKET_EXHAUST =
            PARTICLE_TYPES.register("rocket_exhaust", () -> new SimpleParticleType(true));

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
