// Stand-in for Forge 47's mod loader (FML): loads one mod as the game's client would, and keeps what it registered.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();
    public static final Map<ParticleType<?>, ParticleProvider<?>> PARTICLE_PROVIDERS = new LinkedHashMap<>();

    // Constructs the @Mod class, registers its @Mod.EventBusSubscriber classes (those found in its package), posts
    // the registry events (blocks, items, then the rest) and the client events, then lets Ponder run its plugins.
    public static void load(Class<?> modClass) throws Exception {
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.begin(modBus);
        modClass.getConstructor().newInstance();
        String modId = modClass.getAnnotation(Mod.class).value();
        // Subscribers are looked for only in the mod class's package and below. Forge scans every
        // class of the mod file.
        for (Class<?> c : classesBeside(modClass)) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null || !s.modid().equals(modId) || !List.of(s.value()).contains(Dist.CLIENT)) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Only these five registries get a RegisterEvent. Forge posts one for every registry, so a
        // deferred register for any other registry is never filled here.
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCK_ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.PARTICLE_TYPES));
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        RENDERERS.putAll(renderers.providers);
        RegisterParticleProvidersEvent particles = new RegisterParticleProvidersEvent();
        modBus.post(particles);
        PARTICLE_PROVIDERS.putAll(particles.providers);
        // Only client setup is posted here. Forge posts FMLCommonSetupEvent before it.
        modBus.post(new FMLClientSetupEvent());
        PonderIndex.registerAll();
    }

    // the classes in the mod class's package and below, read from the folder it was loaded from
    private static List<Class<?>> classesBeside(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path dir = root.resolve(modClass.getPackageName().replace('.', '/'));
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(f).toString().replace('/', '.').replace('\\', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader()));
            }
        }
        return classes;
    }
}
