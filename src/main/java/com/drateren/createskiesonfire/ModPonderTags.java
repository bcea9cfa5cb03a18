/*
 * Defines three Ponder tag ids and fills them with the mod's block and item registry ids. register
 * first creates each tag as an indexed category with an icon, title and description, then assigns
 * members through addToTag using getId, so membership needs only the id and not the registered
 * object.
 */
package com.drateren.createskiesonfire;

import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class ModPonderTags {
    /**
     * All three ids share the create_skies_on_fire namespace returned by ModPonderPlugin.getModId.
     */
    public static final ResourceLocation ROCKETS = new ResourceLocation("create_skies_on_fire", "rockets");
    public static final ResourceLocation FLYING_MACHINES = new ResourceLocation("create_skies_on_fire", "flying_machines");
    public static final ResourceLocation PAYLOADS = new ResourceLocation("create_skies_on_fire", "payloads");

    public static void register(PonderTagRegistrationHelper<ResourceLocation> helper) {
        // Create top-level category visuals
        helper.registerTag(ROCKETS).addToIndex().item(ModBlocks.ROCKET_BASE.get(), true, false)
                .title("Rocketry")
                .description("Components for building and launching rockets.")
                .register();

        helper.registerTag(FLYING_MACHINES).addToIndex().item(ModItems.DRONE_ITEM.get(), true, false)
                .title("Aviation")
                .description("Drones, controllers, and other aerial equipment.")
                .register();

        helper.registerTag(PAYLOADS).addToIndex().item(ModBlocks.EXPLOSIVE_PAYLOAD.get(), true, false)
                .title("Payloads")
                .description("Warheads and payloads for your rockets.")
                .register();

        // Assign items to tags
        helper.addToTag(ROCKETS)
                .add(ModBlocks.ROCKET_BASE.getId())
                .add(ModBlocks.ORBITAL_ROCKET_BASE.getId())
                .add(ModBlocks.ROCKET_THRUSTER.getId())
                .add(ModBlocks.ROCKET_HULL.getId())
                .add(ModBlocks.ROCKET_NOSE_CONE.getId())
                .add(ModBlocks.BRASS_THRUSTER.getId())
                .add(ModBlocks.COPPER_THRUSTER.getId())
                .add(ModBlocks.FUEL_TANK.getId())
                .add(ModBlocks.LAUNCH_PAD.getId())
                .add(ModBlocks.WARHEAD_DETECTOR.getId())
                .add(ModBlocks.REDSTONE_TARGETER.getId())
                .add(ModItems.ROCKET_BLUEPRINT.getId())
                .add(ModItems.HEAT_RESISTANT_PLATE.getId())
                .add(ModItems.ROCKET_ENGINE_CORE.getId());

        // Aviation lists only items, and none of them comes from ModBlocks.
        helper.addToTag(FLYING_MACHINES)
                .add(ModItems.DRONE_ITEM.getId())
                .add(ModItems.DRONE_CONTROLLER.getId())
                .add(ModItems.BRASS_GOGGLES.getId())
                .add(ModItems.REPAIR_TOOL.getId());

        // These are the seven payload blocks that OrbitalRocketBaseBlock maps to payload codes 1
        // through 7, in the same order.
        helper.addToTag(PAYLOADS)
                .add(ModBlocks.EXPLOSIVE_PAYLOAD.getId())
                .add(ModBlocks.INCENDIARY_PAYLOAD.getId())
                .add(ModBlocks.ENDER_PAYLOAD.getId())
                .add(ModBlocks.BRASS_PAYLOAD.getId())
                .add(ModBlocks.GAS_PAYLOAD.getId())
                .add(ModBlocks.CLUSTER_PAYLOAD.getId())
                .add(ModBlocks.FISSION_PAYLOAD.getId());
    }
}
