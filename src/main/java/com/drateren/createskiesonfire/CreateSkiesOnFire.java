package com.drateren.createskiesonfire;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point. Forge constructs it once and hands every register the mod event bus.
 */
@Mod("create_skies_on_fire")
public class CreateSkiesOnFire {
    public CreateSkiesOnFire() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        ModParticles.register(modEventBus);
        DroneControlMessage.register();
    }
}
