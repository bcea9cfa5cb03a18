/*
 * Checks what one load of the mod leaves behind: the exact id sets of five Forge registries, a
 * matching item and asset files for each block and item, and which blocks the rocket base block
 * entity type accepts. It also checks the client renderers, particle provider, Ponder plugin and
 * FPV input handling. Registry contents are compared as whole sets, so any new block or item needs
 * its name added here and its JSON files in the resources.
 */
package com.drateren.createskiesonfire;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.player.Input;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModStartTest {
    /**
     * 18 block names; each is also an item id, so ITEMS lists only the 7 items that are not
     * blocks.
     */
    static final List<String> BLOCKS = List.of("rocket_base", "orbital_rocket_base", "launch_pad", "rocket_thruster", "rocket_hull",
            "rocket_nose_cone", "brass_thruster", "copper_thruster", "fuel_tank", "warhead_detector", "redstone_targeter",
            "explosive_payload", "incendiary_payload", "ender_payload", "brass_payload", "gas_payload", "cluster_payload", "fission_payload");
    static final List<String> ITEMS = List.of("rocket_blueprint", "heat_resistant_plate", "rocket_engine_core",
            "drone", "brass_goggles", "drone_controller", "repair_tool");

    @BeforeAll
    static void load() { LoadedMod.ensure(); }

    static Set<String> ids(ForgeRegistry<?> registry) {
        // Ids as "namespace:path" strings, the same form modIds builds.
        return registry.getKeys().stream().map(Object::toString).collect(Collectors.toSet());
    }

    static Set<String> modIds(List<String> names) {
        return names.stream().map(n -> "create_skies_on_fire:" + n).collect(Collectors.toSet());
    }

    @Test
    void loadingTheModRegistersItsContent() {
        assertEquals(modIds(BLOCKS), ids(ForgeRegistries.BLOCKS));
        Set<String> items = modIds(ITEMS);
        // Expected items are the 7 standalone names plus all 18 block names, 25 ids.
        items.addAll(modIds(BLOCKS));
        assertEquals(items, ids(ForgeRegistries.ITEMS));
        assertEquals(modIds(List.of("rocket", "warium_explosion", "drone")), ids(ForgeRegistries.ENTITY_TYPES));
        assertEquals(modIds(List.of("rocket_base_be")), ids(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(modIds(List.of("rocket_exhaust")), ids(ForgeRegistries.PARTICLE_TYPES));

        // every block places through an item of its own id, and has a blockstate and item model
        for (String name : BLOCKS) {
            ResourceLocation id = new ResourceLocation("create_skies_on_fire", name);
            Block block = ForgeRegistries.BLOCKS.getValue(id);
            // assertSame: the item under the block's id must be the very object the block's
            // m_5456_ returns.
            assertSame(ForgeRegistries.ITEMS.getValue(id), block.m_5456_(), name);
            assertInstanceOf(BlockItem.class, block.m_5456_(), name);
            assertNotNull(getClass().getResource("/assets/create_skies_on_fire/blockstates/" + name + ".json"), name);
        }
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            // substring(21) drops the 20-character namespace and its colon, which holds because
            // the item set was just checked to be all create_skies_on_fire ids.
            assertNotNull(getClass().getResource("/assets/create_skies_on_fire/models/item/" + id.toString().substring(21) + ".json"), id.toString());
        }
        assertInstanceOf(RedstoneTargeterBlockItem.class, ModBlocks.REDSTONE_TARGETER.get().m_5456_());

        // both bases, and nothing else, hold the rocket base block entity
        BlockPos pos = new BlockPos(0, 64, 0);
        // Both base blocks give a block entity; the launch pad gives null.
        assertNotNull(ModBlockEntities.ROCKET_BASE_BE.get().create(pos, ModBlocks.ROCKET_BASE.get().m_49966_()));
        assertNotNull(ModBlockEntities.ROCKET_BASE_BE.get().create(pos, ModBlocks.ORBITAL_ROCKET_BASE.get().m_49966_()));
        assertNull(ModBlockEntities.ROCKET_BASE_BE.get().create(pos, ModBlocks.LAUNCH_PAD.get().m_49966_()));
    }

    @Test
    void theClientGetsRenderersTheParticleProviderPonderAndTheFpvHandler() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new BlockRenderDispatcher());
        // Exactly three renderers, one per entity type checked in the first test.
        assertEquals(3, ModLoader.RENDERERS.size());
        assertInstanceOf(RocketRenderer.class, ModLoader.RENDERERS.get(ModEntities.ROCKET.get()).create(context));
        assertInstanceOf(DroneRenderer.class, ModLoader.RENDERERS.get(ModEntities.DRONE.get()).create(context));
        assertInstanceOf(NoopRenderer.class, ModLoader.RENDERERS.get(ModEntities.WARIUM_EXPLOSION.get()).create(context));
        assertInstanceOf(FlameParticle.Provider.class, ModLoader.PARTICLE_PROVIDERS.get(ModParticles.ROCKET_EXHAUST.get()));
        assertTrue(PonderIndex.PLUGINS.stream().anyMatch(p -> p instanceof ModPonderPlugin));
        assertNotNull(getClass().getResource("/assets/create_skies_on_fire/particles/rocket_exhaust.json"));

        // DroneFPVHandler listens on the Forge bus: in FPV it takes the player's movement input
        DroneFPVHandler.enterFPV(new DroneEntity(new ServerLevel(), 0, 64, 0));
        Input input = new Input();
        input.f_108567_ = 1;
        input.f_108572_ = true;
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(input));
        DroneFPVHandler.exitFPV();
        // The post happened in FPV, so the handler had already zeroed f_108567_ and cleared
        // f_108572_ before exitFPV.
        assertEquals(0, input.f_108567_);
        assertFalse(input.f_108572_);
    }
}
