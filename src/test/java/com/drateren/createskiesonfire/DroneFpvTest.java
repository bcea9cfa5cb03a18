/*
 * Drives the client FPV path against a server drone and a client copy that share one id. The
 * constructor sneak-uses TNT and then a controller on the server drone, loading one TNT and
 * binding it. It then equips both players with the controller and goggles, places the copy in the
 * client level, points Minecraft at both players and connects control on the server. Tests post
 * tick, mouse, camera and overlay events on the Forge bus and check both sides; leave resets the
 * FPV handler and Minecraft's fields after each test.
 */
package com.drateren.createskiesonfire;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DroneFpvTest {
    final Minecraft mc = Minecraft.m_91087_();
    final ServerLevel server = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(server);
    final LocalPlayer local = new LocalPlayer(new ClientLevel());
    final ItemStack goggles = new ItemStack(ModItems.BRASS_GOGGLES.get());
    final DroneEntity drone = new DroneEntity(server, 5.5, 64, 0.5);
    /**
     * The copy gets the server drone's id, UUID and position in the constructor, and its entity
     * data after every toggleControlOnServer.
     */
    final DroneEntity copy = ModEntities.DRONE.get().create(local.m_9236_());

    @BeforeAll
    static void load() { LoadedMod.ensure(); }

    DroneFpvTest() {
        server.m_7967_(player);
        server.m_7967_(drone);
        player.setShiftKeyDown(true);
        // One TNT: the HUD shows it as 1/4, and the left click in the first test spends it.
        DroneTest.hold(player, Items.f_41996_, 1);
        drone.m_6096_(player, MAIN_HAND);
        ItemStack controller = DroneTest.hold(player, ModItems.DRONE_CONTROLLER.get(), 1);
        drone.m_6096_(player, MAIN_HAND);
        player.setShiftKeyDown(false);
        for (Player p : List.of(player, local)) {
            p.m_6034_(0.5, 64, 0.5);
            p.setItemInHand(MAIN_HAND, controller);
            p.setItemSlot(EquipmentSlot.HEAD, goggles);
        }
        // A shared id lets messages sent for the copy resolve to the server drone in the server
        // player's level.
        copy.setId(drone.m_19879_());
        copy.setUUID(drone.m_20148_());
        copy.m_6034_(5.5, 64, 0.5);
        local.m_9236_().m_7967_(copy);
        mc.f_91074_ = local;
        mc.f_91073_ = (ClientLevel) local.m_9236_();
        mc.serverPlayer = player;
        // Leaves control connected; each further call flips it.
        toggleControlOnServer();
    }

    void toggleControlOnServer() {
        ModItems.DRONE_CONTROLLER.get().m_7203_(server, player, MAIN_HAND);
        // The client checks read the copy, so the server drone's entity data is copied onto it
        // after each use.
        copy.m_20088_().assignValues(drone.m_20088_());
    }

    static void clientTick() { MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END)); }

    /**
     * True when a listener cancelled the click.
     */
    static boolean click(int button) { return MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, 1)); }

    @AfterEach
    void leave() {
        DroneFPVHandler.exitFPV();
        mc.f_91066_.f_92085_.setDown(false);
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        mc.serverPlayer = null;
    }

    @Test
    void fpvFliesBombsAndReleasesTheServersDroneAndShowsItsHud() {
        clientTick();
        assertTrue(DroneFPVHandler.isFPVActive());
        mc.f_91066_.f_92085_.setDown(true);
        clientTick();
        // One tick with f_92085_ held gives the server drone 0.3 along f_82481_ while the client
        // copy keeps zero motion.
        assertEquals(0.3, drone.m_20184_().f_82481_, 1e-6);
        assertEquals(0, copy.m_20184_().m_82553_());

        ViewportEvent.ComputeCameraAngles camera = new ViewportEvent.ComputeCameraAngles(0, 0, 0);
        MinecraftForge.EVENT_BUS.post(camera);
        // From zero angles posted in, the handler sets the pitch to 20.
        assertEquals(20, camera.getPitch());
        GuiGraphics gui = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gui));
        assertTrue(gui.strings.containsAll(List.of("§7ВЫСОТА §f64м", "§7СКОРОСТЬ §f0 б/с", "§aТНТ §f1/4", "§aХП §f10/10", "§aСВЯЗЬ §f5/100м")));

        assertTrue(click(0));
        assertEquals(0, drone.getTntCount());
        assertEquals(60, DroneTest.all(server, PrimedTnt.class).get(0).getFuse());
        assertTrue(click(1));
        assertFalse(drone.isBeingControlled() || DroneFPVHandler.isFPVActive());
    }

    @Test
    void fpvWaitsForServerControlAndEndsWithoutGogglesOrOutOfRange() {
        // The constructor connected control, so this call disconnects it and the tick must stay
        // out of FPV.
        toggleControlOnServer(); // disconnected on the server
        clientTick();
        assertFalse(DroneFPVHandler.isFPVActive());

        toggleControlOnServer();
        clientTick();
        local.setItemSlot(EquipmentSlot.HEAD, ItemStack.f_41583_);
        clientTick();
        assertFalse(drone.isBeingControlled() || DroneFPVHandler.isFPVActive());
        assertEquals("§c[Дрон] Очки сняты! FPV отключён", DroneTest.said(local));

        local.setItemSlot(EquipmentSlot.HEAD, goggles);
        toggleControlOnServer();
        clientTick();
        assertTrue(DroneFPVHandler.isFPVActive());
        // At z 101 the copy is about 100.6 blocks from the local player at (0.5, 64, 0.5), past
        // the range that 99 passes and 101 fails in DroneTest.
        copy.m_6034_(5.5, 64, 101);
        clientTick();
        assertFalse(drone.isBeingControlled() || DroneFPVHandler.isFPVActive());
        assertEquals("§c[Дрон] Сигнал потерян! Вне зоны действия", DroneTest.said(local));
    }
}
