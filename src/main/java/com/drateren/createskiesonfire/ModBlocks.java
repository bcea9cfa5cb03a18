/*
 * Declares the mod's blocks in one DeferredRegister, grouped as launch bases, rocket parts,
 * gadgets and payloads. Every entry except redstone_targeter goes through registerBlock, which
 * also queues a BlockItem with the same id in ModItems.ITEMS. The targeter is put on BLOCKS
 * directly, leaving its item, a RedstoneTargeterBlockItem, to ModItems. Suppliers only run once
 * register has attached BLOCKS to the mod event bus. The chained m_60978_ value is 3.0 for the two
 * bases and the launch pad, 2.0 for the parts and payloads, and absent on the targeter.
 */
package com.drateren.createskiesonfire;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Declared above every entry because static fields initialize top to bottom, and each entry
     * calls BLOCKS.register during that initialization, so BLOCKS must already exist.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "create_skies_on_fire");

    // Launch bases
    public static final RegistryObject<Block> ROCKET_BASE = registerBlock("rocket_base",
            () -> new RocketBaseBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0f).m_60955_()));
    public static final RegistryObject<Block> ORBITAL_ROCKET_BASE = registerBlock("orbital_rocket_base",
            () -> new OrbitalRocketBaseBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0f).m_60955_()));
    /**
     * A plain Block with no m_60955_; ModStartTest expects the rocket base block entity type to
     * give null for it.
     */
    public static final RegistryObject<Block> LAUNCH_PAD = registerBlock("launch_pad",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(3.0f)));

    // Rocket parts
    public static final RegistryObject<Block> ROCKET_THRUSTER = registerBlock("rocket_thruster",
            () -> new RocketThrusterBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));
    public static final RegistryObject<Block> ROCKET_HULL = registerBlock("rocket_hull",
            () -> new RocketHullBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));
    public static final RegistryObject<Block> ROCKET_NOSE_CONE = registerBlock("rocket_nose_cone",
            () -> new RocketNoseConeBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));
    public static final RegistryObject<Block> BRASS_THRUSTER = registerBlock("brass_thruster",
            () -> new BrassThrusterBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));
    public static final RegistryObject<Block> COPPER_THRUSTER = registerBlock("copper_thruster",
            () -> new CopperThrusterBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));
    public static final RegistryObject<Block> FUEL_TANK = registerBlock("fuel_tank",
            () -> new FuelTankBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));

    // Gadgets; the targeter's item is RedstoneTargeterBlockItem, registered in ModItems
    public static final RegistryObject<Block> WARHEAD_DETECTOR = registerBlock("warhead_detector",
            () -> new WarheadDetectorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));
    /**
     * Going through registerBlock here would queue a second item registration under the id
     * redstone_targeter.
     */
    public static final RegistryObject<Block> REDSTONE_TARGETER = BLOCKS.register("redstone_targeter",
            () -> new RedstoneTargeterBlock(BlockBehaviour.Properties.m_284310_().m_60955_()));

    // Payloads
    public static final RegistryObject<Block> EXPLOSIVE_PAYLOAD = registerBlock("explosive_payload",
            () -> new ExplosivePayloadBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));
    public static final RegistryObject<Block> INCENDIARY_PAYLOAD = registerBlock("incendiary_payload",
            () -> new IncendiaryPayloadBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));
    public static final RegistryObject<Block> ENDER_PAYLOAD = registerBlock("ender_payload",
            () -> new EnderPayloadBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60955_()));
    public static final RegistryObject<Block> BRASS_PAYLOAD = registerBlock("brass_payload",
            () -> new BrassPayloadBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));
    public static final RegistryObject<Block> GAS_PAYLOAD = registerBlock("gas_payload",
            () -> new GasPayloadBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));
    public static final RegistryObject<Block> CLUSTER_PAYLOAD = registerBlock("cluster_payload",
            () -> new ClusterPayloadBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));
    public static final RegistryObject<Block> FISSION_PAYLOAD = registerBlock("fission_payload",
            () -> new FissionPayloadBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f)));

    /**
     * Registers the block and a BlockItem of the same id in ModItems.ITEMS.
     */
    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        // A name such as "rocket_base" becomes create_skies_on_fire:rocket_base in both the block
        // and the item registry.
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // registered.get() sits inside the supplier, so the block is fetched only when the item is
        // created, not while this class initializes.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    /**
     * Must be called with the mod event bus, as in the other registers.
     */
    public static void register(IEventBus eventBus) {
        // Until this call nothing in BLOCKS is registered and no RegistryObject here holds a
        // value.
        BLOCKS.register(eventBus);
    }
}
