/*
 * Declares every custom item in one deferred register for create_skies_on_fire. Plain Items serve
 * as crafting ingredients, while gadget items use their own item classes. ModPonderTags reads
 * several of these RegistryObjects for their ids and the drone icon.
 */
package com.drateren.createskiesonfire;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "create_skies_on_fire");

    /**
     * The blueprint and the two ingredients below are bare Item instances with default properties,
     * so any behaviour they have must come from elsewhere.
     */
    public static final RegistryObject<Item> ROCKET_BLUEPRINT =
            ITEMS.register("rocket_blueprint", () -> new Item(new Item.Properties()));

    // Crafting Ingredients
    public static final RegistryObject<Item> HEAT_RESISTANT_PLATE =
            ITEMS.register("heat_resistant_plate", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> ROCKET_ENGINE_CORE =
            ITEMS.register("rocket_engine_core", () -> new Item(new Item.Properties()));

    // Gadgets & Tools
    public static final RegistryObject<Item> REDSTONE_TARGETER =
            ITEMS.register("redstone_targeter", () -> new RedstoneTargeterBlockItem(ModBlocks.REDSTONE_TARGETER.get(), new Item.Properties()));

    /**
     * Registered under the path "drone", which is also the drone entity type's path; the two live
     * in different registries.
     */
    public static final RegistryObject<Item> DRONE_ITEM =
            ITEMS.register("drone", () -> new DroneItem(new Item.Properties()));

    public static final RegistryObject<Item> BRASS_GOGGLES =
            ITEMS.register("brass_goggles", () -> new BrassGogglesItem(new Item.Properties()));

    public static final RegistryObject<Item> DRONE_CONTROLLER =
            ITEMS.register("drone_controller", () -> new DroneControllerItem(new Item.Properties()));

    /**
     * The field name REPAIR_TOOL, the id "repair_tool" and the class DroneRepairToolItem differ,
     * so look up the id when editing data files.
     */
    public static final RegistryObject<Item> REPAIR_TOOL =
            ITEMS.register("repair_tool", () -> new DroneRepairToolItem(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
