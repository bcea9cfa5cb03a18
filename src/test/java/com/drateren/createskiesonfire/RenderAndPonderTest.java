/*
 * Checks the mod's client side: entity renderers are built from what the mod registered and run
 * against a block dispatcher that records each draw, so each test can read back which blocks a
 * rocket or drone is drawn from and where. A last test reads the ponder tag index. draw is the
 * shared path: it looks up the renderer by entity id, renders once with a fresh pose stack, checks
 * the stack is balanced and returns the recorded list. LoadedMod.ensure must run before any test
 * so the registries and renderer map are filled.
 */
package com.drateren.createskiesonfire;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.ponder.api.registration.TagBuilder;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RenderAndPonderTest {
    @BeforeAll
    static void load() { LoadedMod.ensure(); }

    /** Draws the entity with the renderer the mod registered, and gives the blocks drawn, bottom first. */
    @SuppressWarnings("unchecked")
    static <T extends Entity> List<BlockRenderDispatcher.Drawn> draw(T entity) {
        // The dispatcher goes into the renderer's context, so every block the renderer draws ends
        // up in its drawn list.
        BlockRenderDispatcher dispatcher = new BlockRenderDispatcher();
        // The id is chosen from the entity's class alone: a DroneEntity is looked up as "drone"
        // and any other entity as "rocket".
        EntityRenderer<T> renderer = ((EntityRendererProvider<T>) ModLoader.RENDERERS.get(ForgeRegistries.ENTITY_TYPES.getValue(
                new ResourceLocation("create_skies_on_fire", entity instanceof DroneEntity ? "drone" : "rocket"))))
                .create(new EntityRendererProvider.Context(dispatcher));
        PoseStack pose = new PoseStack();
        renderer.m_7392_(entity, 0, 0, pose, null, 0);
        // A new stack holds one matrix, so a depth of 1 afterwards means every push made while
        // rendering was matched by a pop.
        assertEquals(1, pose.depth(), "pushes and pops stay paired");
        return dispatcher.drawn;
    }

    /**
     * Builds a rocket in flight mode 0 with the given height, fuel and payload type, and returns
     * only the blocks of its drawn column, bottom first, without their poses.
     */
    static List<Block> rocketColumn(int height, int fuel, int payload) {
        RocketEntity rocket = new RocketEntity(new ClientLevel(), 0, 64, 0, height, payload, 0);
        rocket.setFuelAmount(fuel);
        return draw(rocket).stream().map(d -> d.state().m_60734_()).toList();
    }

    @Test
    void aRocketIsDrawnAsItsColumnOfBlocks() {
        RocketEntity rocket = new RocketEntity(new ClientLevel(), 0, 64, 0, 7, 7, 0);
        rocket.setFuelAmount(2);
        List<BlockRenderDispatcher.Drawn> drawn = draw(rocket);
        // Height 7 with fuel 2 gives base and thruster, two fuel tanks, one hull, the fission
        // payload for type 7, and the nose cone on top.
        assertEquals(List.of(ModBlocks.ROCKET_BASE.get(), ModBlocks.ROCKET_THRUSTER.get(), ModBlocks.FUEL_TANK.get(),
                ModBlocks.FUEL_TANK.get(), ModBlocks.ROCKET_HULL.get(), ModBlocks.FISSION_PAYLOAD.get(), ModBlocks.ROCKET_NOSE_CONE.get()),
                drawn.stream().map(d -> d.state().m_60734_()).toList());
        // m31 of a JOML matrix is its y translation, so block i must sit exactly i blocks above
        // the entity's origin.
        for (int i = 0; i < drawn.size(); i++) assertEquals(i, drawn.get(i).pose().m31(), 1e-5, "block " + i + " one block up");
    }

    @Test
    void payloadSlotAndShortRockets() {
        List<Block> payloads = List.of(ModBlocks.EXPLOSIVE_PAYLOAD.get(), ModBlocks.INCENDIARY_PAYLOAD.get(), ModBlocks.ENDER_PAYLOAD.get(),
                ModBlocks.BRASS_PAYLOAD.get(), ModBlocks.GAS_PAYLOAD.get(), ModBlocks.CLUSTER_PAYLOAD.get(), ModBlocks.FISSION_PAYLOAD.get());
        // In a height-4 column the payload slot is index 2, between thruster and nose; types 1 to
        // 7 follow the order of the payloads list.
        for (int type = 1; type <= 7; type++) assertEquals(payloads.get(type - 1), rocketColumn(4, 0, type).get(2));
        // a type outside 1-7 puts hull in the payload slot; the launched column of height 6 is drawn as launched
        assertEquals(ModBlocks.ROCKET_HULL.get(), rocketColumn(4, 0, 0).get(2));
        assertEquals(ModBlocks.ROCKET_HULL.get(), rocketColumn(4, 0, 8).get(2));
        // Height 6 with fuel 1 puts one tank at index 2, leaving index 3 to the hull and the type
        // 1 payload just under the nose.
        assertEquals(List.of(ModBlocks.ROCKET_BASE.get(), ModBlocks.ROCKET_THRUSTER.get(), ModBlocks.FUEL_TANK.get(), ModBlocks.ROCKET_HULL.get(),
                ModBlocks.EXPLOSIVE_PAYLOAD.get(), ModBlocks.ROCKET_NOSE_CONE.get()), rocketColumn(6, 1, 1));

        // Short columns are cut down: height 0 draws nothing, 1 only the base whatever the fuel, 2
        // adds the thruster, and 3 puts the nose on top with no payload slot.
        assertEquals(List.of(), rocketColumn(0, 0, 1));
        assertEquals(List.of(ModBlocks.ROCKET_BASE.get()), rocketColumn(1, 3, 1));
        assertEquals(List.of(ModBlocks.ROCKET_BASE.get(), ModBlocks.ROCKET_THRUSTER.get()), rocketColumn(2, 0, 1));
        assertEquals(List.of(ModBlocks.ROCKET_BASE.get(), ModBlocks.ROCKET_THRUSTER.get(), ModBlocks.ROCKET_NOSE_CONE.get()), rocketColumn(3, 0, 1));
    }

    @Test
    void aDroneIsDrawnAsBodyArmsBladesAndItsTnt() {
        DroneEntity drone = new DroneEntity(new ClientLevel(), 0, 64, 0);
        drone.setTntCount(3);
        Map<Block, Long> counts = draw(drone).stream().collect(java.util.stream.Collectors.groupingBy(
                d -> d.state().m_60734_(), java.util.stream.Collectors.counting()));
        // One hull body, four brass thrusters, eight copper thrusters, and one Blocks.f_50077_ for
        // each of the drone's 3 TNT.
        assertEquals(Map.of(ModBlocks.ROCKET_HULL.get(), 1L, ModBlocks.BRASS_THRUSTER.get(), 4L,
                ModBlocks.COPPER_THRUSTER.get(), 8L, Blocks.f_50077_, 3L), counts);
    }

    @Test
    void ponderIndexHoldsTheModsThreeTags() {
        Map<ResourceLocation, TagBuilder> tags = PonderIndex.TAGS.tags();
        // The lists are compared in the map's iteration order, so the three tags must come back in
        // this order.
        assertEquals(List.of("Rocketry", "Aviation", "Payloads"), tags.values().stream().map(t -> t.title).toList());
        assertEquals(List.of(ModBlocks.ROCKET_BASE.get(), ModItems.DRONE_ITEM.get(), ModBlocks.EXPLOSIVE_PAYLOAD.get()),
                tags.values().stream().map(t -> t.icon).toList());
        assertTrue(tags.values().stream().allMatch(t -> t.inIndex));
        assertEquals(List.of(14, 4, 7), tags.values().stream().map(t -> t.members.size()).toList());
        // Each member id must resolve to a registered item, so a tag member that names nothing
        // fails here.
        for (TagBuilder tag : tags.values()) {
            for (ResourceLocation member : tag.members) assertNotNull(ForgeRegistries.ITEMS.getValue(member), member + " is an item");
        }
        assertTrue(tags.get(ModPonderTags.PAYLOADS).members.contains(ModBlocks.FISSION_PAYLOAD.getId()));
        assertTrue(tags.get(ModPonderTags.FLYING_MACHINES).members.contains(ModItems.DRONE_CONTROLLER.getId()));
    }
}
