/*
 * Declares the block entity types under the create_skies_on_fire namespace; the entries only reach
 * the game registry once register is called with the mod event bus.
 */
package com.drateren.createskiesonfire;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "create_skies_on_fire");

    /**
     * A single RocketBaseBlockEntity type is shared by ROCKET_BASE and ORBITAL_ROCKET_BASE, so
     * both blocks can create the same block entity. The ModBlocks suppliers are resolved only when
     * the lambda runs during registration.
     */
    public static final RegistryObject<BlockEntityType<RocketBaseBlockEntity>> ROCKET_BASE_BE =
            BLOCK_ENTITIES.register("rocket_base_be", () -> BlockEntityType.Builder.m_155273_(
                    RocketBaseBlockEntity::new, ModBlocks.ROCKET_BASE.get(), ModBlocks.ORBITAL_ROCKET_BASE.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
