/*
 * Tests the drone entity and its items on a server level whose player stands at (0.5, 64, 0.5). It
 * covers spawning from the drone item, sneak-use loading, repair and binding, the controller's
 * connect checks, range release and falling, save and load clamping, breaking and drops, and
 * control input. JUnit builds a new instance per test, so each test gets its own level and player.
 * hold, said and all are static and also serve DroneFpvTest.
 */
package com.drateren.createskiesonfire;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DroneTest {
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void load() { LoadedMod.ensure(); }

    DroneTest() {
        level.m_7967_(player);
        player.m_6034_(0.5, 64, 0.5);
    }

    /**
     * Replaces whatever the main hand held and returns the new stack, so a test can watch its
     * count or tags change.
     */
    static ItemStack hold(Player p, Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        p.setItemInHand(MAIN_HAND, stack);
        return stack;
    }

    /**
     * Text of the newest message; throws when the player has none.
     */
    static String said(Player p) { return p.messages.get(p.messages.size() - 1).getString(); }

    /**
     * A 600-block box centred on the origin covers every position these tests use.
     */
    static <T extends Entity> List<T> all(Level level, Class<T> type) { return level.m_45976_(type, new AABB(-300, -300, -300, 300, 300, 300)); }

    DroneEntity drone() {
        // Three blocks along x from the player, well inside controller range.
        DroneEntity drone = new DroneEntity(level, 3.5, 64, 0.5);
        level.m_7967_(drone);
        return drone;
    }

    @Test
    void droneItemSpawnsOneDroneAboveTheBlockAndIsUsedUpUnlessCreative() {
        Item item = ModItems.DRONE_ITEM.get();
        BlockPos ground = new BlockPos(2, 63, 2);
        ItemStack stack = hold(player, item, 1);
        // Clicking the UP face of (2, 63, 2) puts the drone centred on the block above, at (2.5,
        // 64, 2.5), with 10 health.
        assertEquals(CONSUME, item.m_6225_(new UseOnContext(level, player, MAIN_HAND, ground, Direction.UP)));
        DroneEntity drone = all(level, DroneEntity.class).get(0);
        assertEquals(List.of(2.5, 64.0, 2.5, 10f), List.of(drone.m_20185_(), drone.m_20186_(), drone.m_20189_(), drone.getDroneHealth()));
        assertEquals(0, stack.getCount());

        // In creative a second drone spawns and the stack keeps its one item.
        player.setCreative(true);
        stack = hold(player, item, 1);
        item.m_6225_(new UseOnContext(level, player, MAIN_HAND, ground, Direction.UP));
        assertEquals(2, all(level, DroneEntity.class).size());
        assertEquals(1, stack.getCount());

        // a client's use only swings: the server spawns the drone
        ClientLevel client = new ClientLevel();
        LocalPlayer local = new LocalPlayer(client);
        stack = hold(local, item, 1);
        assertEquals(SUCCESS, item.m_6225_(new UseOnContext(client, local, MAIN_HAND, ground, Direction.UP)));
        assertTrue(all(client, DroneEntity.class).isEmpty());
        assertEquals(1, stack.getCount());
    }

    @Test
    void sneakUseLoadsTntRepairsAndBindsAndTenDamageBreaksTheDrone() {
        DroneEntity drone = drone();
        ItemStack tnt = hold(player, Items.f_41996_, 5);
        player.setShiftKeyDown(true);
        // With 5 TNT held, four loads succeed and the fifth fails, leaving 4 in the drone and 1 in
        // hand.
        for (int i = 0; i < 4; i++) assertEquals(SUCCESS, drone.m_6096_(player, MAIN_HAND));
        assertEquals(FAIL, drone.m_6096_(player, MAIN_HAND));
        assertEquals("§c[Drone] TNT full (4/4)", said(player));
        assertEquals(List.of(4, 1), List.of(drone.getTntCount(), tnt.getCount()));

        drone.m_6469_(level.m_269111_().m_269549_(), 1);
        ItemStack tool = hold(player, ModItems.REPAIR_TOOL.get(), 1);
        assertEquals(SUCCESS, drone.m_6096_(player, MAIN_HAND));
        assertEquals("§a[Drone] Repaired! HP: 10/10", said(player)); // 9 + 2 stops at 10
        // The one repair costs the tool one point of damage.
        assertEquals(1, tool.getDamageValue());
        // At full health the repair tool passes instead of succeeding.
        assertEquals(PASS, drone.m_6096_(player, MAIN_HAND));
        assertEquals("§a[Drone] Already at full health!", said(player));

        ItemStack controller = hold(player, ModItems.DRONE_CONTROLLER.get(), 1);
        drone.m_6096_(player, MAIN_HAND);
        // Binding stores the drone's UUID and a DroneBound flag on the controller, and the
        // player's UUID on the drone.
        assertEquals(drone.m_20148_(), controller.m_41783_().m_128342_("DroneUUID"));
        assertTrue(controller.m_41783_().m_128471_("DroneBound"));
        assertEquals(player.m_20148_(), drone.getControllerPlayerUUID());
        // A second sneak-use with the same bound controller unbinds, removing both tags.
        drone.m_6096_(player, MAIN_HAND);
        assertFalse(controller.m_41783_().m_128441_("DroneUUID") || controller.m_41783_().m_128441_("DroneBound"));

        // Ten damage at full health breaks it; the drops are the drone item, then the four loaded
        // TNT as one stack, in that order.
        drone.m_6469_(level.m_269111_().m_269549_(), 10);
        assertTrue(drone.m_213877_());
        List<ItemEntity> drops = all(level, ItemEntity.class);
        assertEquals(List.of(ModItems.DRONE_ITEM.get(), Items.f_41996_), drops.stream().map(i -> i.getItem().m_41720_()).toList());
        assertEquals(4, drops.get(1).getItem().getCount());
    }

    @Test
    void aControllerOnlyConnectsWhenBoundWornAndInRange() {
        Item item = ModItems.DRONE_CONTROLLER.get();
        DroneEntity drone = drone();
        ItemStack controller = hold(player, item, 1);
        List<Component> tooltip = new ArrayList<>();
        item.m_7373_(controller, level, tooltip, null);
        // No tag yet, so plain use fails with the bind hint.
        assertEquals(FAIL, item.m_7203_(level, player, MAIN_HAND).result());
        assertEquals("§c[Drone] Not bound! Shift+RMB on a drone to bind", said(player));

        player.setShiftKeyDown(true);
        assertEquals(PASS, item.m_7203_(level, player, MAIN_HAND).result()); // sneak-use is the bind gesture, left alone
        drone.m_6096_(player, MAIN_HAND);
        player.setShiftKeyDown(false);
        item.m_7373_(controller, level, tooltip, null);
        // The list is never cleared, so index 0 keeps the unbound call's line and index 2 holds
        // one from the bound call.
        assertEquals("§7✗ Not Bound", tooltip.get(0).getString());
        assertEquals("§a✓ Drone Bound", tooltip.get(2).getString());
        assertEquals(FAIL, item.m_7203_(level, player, MAIN_HAND).result());
        assertEquals("§c[Drone] Brass Goggles required!", said(player));

        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.BRASS_GOGGLES.get()));
        // Range edge: 101 blocks along x fails here, and 99 below succeeds.
        drone.m_6034_(101.5, 64, 0.5);
        assertEquals(FAIL, item.m_7203_(level, player, MAIN_HAND).result());
        assertEquals("§c[Drone] Drone not found or out of range!", said(player));

        drone.m_6034_(99.5, 64, 0.5);
        assertEquals(SUCCESS, item.m_7203_(level, player, MAIN_HAND).result());
        assertTrue(drone.isBeingControlled() && drone.isFlying());
        assertEquals("§a[Drone] FPV connected! RMB to exit", said(player));
        // Using the controller again while connected disconnects and stops flight.
        item.m_7203_(level, player, MAIN_HAND);
        assertFalse(drone.isBeingControlled() || drone.isFlying());
        assertEquals("§e[Drone] FPV disconnected", said(player));
    }

    @Test
    void aDroneFarFromItsControllerIsReleasedAndAGroundedDroneFallsOntoTheBlockBelow() {
        // Stone at y 60 under the drone's column (x 3, z 0) is what the grounded drone lands on at
        // y 61.
        level.m_7731_(new BlockPos(3, 60, 0), Blocks.STONE.m_49966_(), 3);
        DroneEntity drone = drone(), orphan = drone();
        drone.setControllerPlayer(player.m_20148_());
        // No player has this random UUID, so the first tick releases the orphan while the bound
        // drone stays controlled.
        orphan.setControllerPlayer(UUID.randomUUID());
        drone.setBeingControlled(true);
        orphan.setBeingControlled(true);
        level.tick();
        assertTrue(drone.isBeingControlled());
        assertFalse(orphan.isBeingControlled());

        // At z 104 the player is about 103.5 blocks from the drone at (3.5, 64, 0.5), so one tick
        // releases it and ends flight.
        player.m_6034_(0.5, 64, 104);
        level.tick();
        assertFalse(drone.isBeingControlled() || drone.isFlying());
        // Twenty ticks cover the fall from y 64 to the stone's top at 61.
        for (int i = 0; i < 20; i++) level.tick();
        assertEquals(61, drone.m_20186_());
        assertTrue(drone.m_20096_());
    }

    @Test
    void aDroneKeepsTntHealthAndControllerThroughSaveAndLoadWithinBounds() {
        DroneEntity drone = drone();
        drone.setTntCount(3);
        // 10 health less 4 saves as 6.
        drone.m_6469_(level.m_269111_().m_269549_(), 4);
        drone.setControllerPlayer(player.m_20148_());
        CompoundTag tag = new CompoundTag();
        drone.m_7380_(tag);
        DroneEntity loaded = ModEntities.DRONE.get().create(level);
        loaded.m_7378_(tag);
        assertEquals(List.of(3, 6f, player.m_20148_()), List.of(loaded.getTntCount(), loaded.getDroneHealth(), loaded.getControllerPlayerUUID()));

        // Out-of-range saved values are clamped on load: 9 TNT to 4 and 25 health to 10.
        tag.m_128405_("TntCount", 9);
        tag.m_128350_("DroneHP", 25);
        loaded.m_7378_(tag);
        assertEquals(List.of(4, 10f), List.of(loaded.getTntCount(), loaded.getDroneHealth()));
    }

    @Test
    void overkillBreaksTheDroneAndOnlyTheServerDropsOrBombs() {
        DroneEntity drone = drone();
        drone.dropBomb(); // no TNT, no bomb
        // From 10, seven damage leaves the 3 health the next line starts from.
        drone.m_6469_(level.m_269111_().m_269549_(), 7);
        drone.m_6469_(level.m_269111_().m_269549_(), 5); // 3 HP taking 5 still breaks
        assertTrue(drone.m_213877_() && drone.getDroneHealth() == 0);
        assertEquals(1, all(level, ItemEntity.class).size()); // the drone item, and no TNT
        assertTrue(all(level, PrimedTnt.class).isEmpty());

        ClientLevel client = new ClientLevel();
        DroneEntity copy = new DroneEntity(client, 0, 64, 0);
        client.m_7967_(copy);
        copy.setTntCount(2);
        copy.dropBomb();
        // A client-side drone keeps its 2 TNT when told to bomb.
        assertEquals(2, copy.getTntCount());
        copy.m_6469_(client.m_269111_().m_269549_(), 10);
        assertTrue(copy.m_213877_());
        // The client copy is removed when broken, yet drops no items.
        assertTrue(all(client, ItemEntity.class).isEmpty());
    }

    @Test
    void aSecondDroneRebindsTheControllerAndPlainUseWithTntDoesNothing() {
        DroneEntity first = drone(), second = drone();
        ItemStack controller = hold(player, ModItems.DRONE_CONTROLLER.get(), 1);
        player.setShiftKeyDown(true);
        first.m_6096_(player, MAIN_HAND);
        second.m_6096_(player, MAIN_HAND);
        // The second bind overwrites DroneUUID with the second drone's UUID.
        assertEquals(second.m_20148_(), controller.m_41783_().m_128342_("DroneUUID"));

        player.setShiftKeyDown(false);
        hold(player, Items.f_41996_, 1);
        // Without sneaking, TNT use passes and loads nothing.
        assertEquals(PASS, second.m_6096_(player, MAIN_HAND));
        assertEquals(0, second.getTntCount());
    }

    @Test
    void controlInputSteersOnlyAControlledDroneAndTurnsFromTheNextCall() {
        DroneEntity drone = drone();
        // Not controlled yet, so input leaves motion at zero.
        drone.applyControlInput(1, 0, 1, 0);
        assertEquals(0, drone.m_20184_().m_82553_());
        drone.setBeingControlled(true);
        drone.applyControlInput(1, 0, -0.5f, 90);
        // Forward 1 gives speed 0.3, still along f_82481_: this call's yaw of 90 does not turn it
        // yet.
        assertEquals(0.3, drone.m_20184_().f_82481_, 1e-6);
        drone.applyControlInput(1, 0, 0, 0);
        // The next call moves along negative f_82479_, turned by the 90 from the previous call
        // even though it passes yaw 0.
        assertEquals(-0.3, drone.m_20184_().f_82479_, 1e-6);
    }
}
