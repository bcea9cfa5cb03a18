// Stand-in for Forge 47's net.minecraftforge.client.event.RegisterParticleProvidersEvent.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>(); // host side

    // the provider is made with the sprite set that the particle's json names
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.create(new SpriteSet() {}));
    }
}
