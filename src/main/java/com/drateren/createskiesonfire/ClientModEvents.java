package com.drateren.createskiesonfire;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client wiring on the mod event bus: a renderer for every entity type, the exhaust particle's
 * provider, and the Ponder plugin.
 */
@Mod.EventBusSubscriber(modid = "create_skies_on_fire", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.ROCKET.get(), RocketRenderer::new);
        event.registerEntityRenderer(ModEntities.DRONE.get(), DroneRenderer::new);
        // The warium explosion is drawn only by its particles.
        event.registerEntityRenderer(ModEntities.WARIUM_EXPLOSION.get(), NoopRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // Drawn with the flame particle's behaviour and the sprites named in particles/rocket_exhaust.json.
        event.registerSpriteSet(ModParticles.ROCKET_EXHAUST.get(), FlameParticle.Provider::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        PonderIndex.addPlugin(new ModPonderPlugin());
    }
}
