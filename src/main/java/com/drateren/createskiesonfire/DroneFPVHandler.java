/*
 * Client-side first-person drone view. At the end of each client tick, the mode starts when the
 * player holds a controller item whose tag names a nearby drone that is being controlled, and the
 * player wears brass goggles. While the mode is active, the player is pinned to the pose saved on
 * entry and key presses are sent to the drone as control input. All handlers share the static
 * fields; the input, mouse, camera and overlay handlers do nothing until fpvActive is set. The
 * range, goggles and right-click paths send a release before calling exitFPV.
 */
package com.drateren.createskiesonfire;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.Input;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_skies_on_fire", value = Dist.CLIENT)
public class DroneFPVHandler {

    /**
     * The drone being flown; exitFPV clears it together with fpvActive, and the mouse, camera and
     * overlay handlers also check it for null.
     */
    private static DroneEntity controlledDrone = null;
    private static boolean fpvActive = false;
    /**
     * Player pose captured in enterFPV and re-applied on every active tick, so the body stays
     * where FPV began.
     */
    private static double savedX, savedY, savedZ;
    private static float savedYaw, savedPitch;

    public static boolean isFPVActive() { return fpvActive; }
    public static void enterFPV(DroneEntity drone) {
        controlledDrone = drone;
        fpvActive = true;
        Minecraft mc = Minecraft.m_91087_();
        // With no player, the saved pose keeps its previous values; the tick handler only calls
        // this after checking that the player is present.
        if (mc.f_91074_ != null) {
            savedX = mc.f_91074_.m_20185_();
            savedY = mc.f_91074_.m_20186_();
            savedZ = mc.f_91074_.m_20189_();
            savedYaw = mc.f_91074_.m_146908_();
            savedPitch = mc.f_91074_.m_146909_();
        }
    }
    /**
     * Only clears local state. Callers that should also release the drone send the release to
     * the server first.
     */
    public static void exitFPV() {
        controlledDrone = null;
        fpvActive = false;
    }

    /**
     * Highest priority clears the movement and flag fields before lower-priority listeners read
     * the input, so WASD reaches the drone only through the tick handler.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (!fpvActive) return;
        Input input = event.getInput();
        input.f_108567_ = 0;
        input.f_108566_ = 0;
        input.f_108568_ = false;
        input.f_108569_ = false;
        input.f_108570_ = false;
        input.f_108571_ = false;
        input.f_108572_ = false;
        input.f_108573_ = false;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        if (!fpvActive) {
            // Check if player is holding a drone controller and has brass goggles equipped
            ItemStack mainHand = mc.f_91074_.m_21205_();
            ItemStack offHand = mc.f_91074_.m_21206_();
            ItemStack controllerStack = null;

            // The main hand is checked first, so a controller there wins over one in the off hand.
            if (mainHand.m_41720_() instanceof DroneControllerItem) {
                controllerStack = mainHand;
            } else if (offHand.m_41720_() instanceof DroneControllerItem) {
                controllerStack = offHand;
            }

            if (controllerStack != null && controllerStack.m_41782_()) {
                CompoundTag tag = controllerStack.m_41783_();
                if (tag.m_128441_("DroneUUID")) {
                    UUID droneUUID = tag.m_128342_("DroneUUID");

                    // Check brass goggles on head
                    ItemStack helmet = mc.f_91074_.m_6844_(EquipmentSlot.HEAD);
                    if (helmet.m_41720_() instanceof BrassGogglesItem) {
                        // Find the drone and enter FPV
                        List<DroneEntity> drones = mc.f_91073_.m_45976_(
                                DroneEntity.class, new AABB(mc.f_91074_.m_20183_()).m_82400_(100.0));
                        // The search box is the player's block grown by 100 in every direction,
                        // the same limit as the signal check. Only a drone whose UUID matches the
                        // tag and that is already being controlled is entered, and the first match
                        // ends the search.
                        for (DroneEntity drone : drones) {
                            if (drone.m_20148_().equals(droneUUID) && drone.isBeingControlled()) {
                                enterFPV(drone);
                                break;
                            }
                        }
                    }
                }
            }
            // Nothing more happens on the tick FPV starts; freezing and control begin on the next
            // tick.
            return;
        }

        // If the drone is gone or no longer controlled, only local state is cleared and no release
        // is sent.
        if (controlledDrone == null || controlledDrone.m_213877_() || !controlledDrone.isBeingControlled()) {
            exitFPV();
            return;
        }

        float dist = mc.f_91074_.m_20270_(controlledDrone);
        // Straight-line distance: a drone 80 blocks out and 70 up is about 106 away, so the link
        // drops even though each axis is inside the search box.
        if (dist > 100.0F) {
            mc.f_91074_.m_213846_(Component.m_237113_("§c[Дрон] Сигнал потерян! Вне зоны действия"));
            // The release is sent before exitFPV clears controlledDrone, which this call takes as
            // its argument.
            DroneControlMessage.release(controlledDrone);
            exitFPV();
            return;
        }

        ItemStack helmet = mc.f_91074_.m_6844_(EquipmentSlot.HEAD);
        if (!(helmet.m_41720_() instanceof BrassGogglesItem)) {
            mc.f_91074_.m_213846_(Component.m_237113_("§c[Дрон] Очки сняты! FPV отключён"));
            DroneControlMessage.release(controlledDrone);
            exitFPV();
            return;
        }

        // Freeze player position
        mc.f_91074_.m_6034_(savedX, savedY, savedZ);
        mc.f_91074_.m_20256_(Vec3.f_82478_);
        mc.f_91074_.m_146922_(savedYaw);
        mc.f_91074_.m_146926_(savedPitch);
        // These three fields get the same saved coordinates as the position, so both sets agree on
        // every tick.
        mc.f_91074_.f_19790_ = savedX;
        mc.f_91074_.f_19791_ = savedY;
        mc.f_91074_.f_19792_ = savedZ;

        // Use vanilla key mappings to control the drone
        float forward = 0, strafe = 0, vertical = 0, yaw = 0;
        // Later checks overwrite earlier ones: D beats A, Shift beats Space, and Space beats S.
        // For example, S plus Space gives vertical 1, and adding Shift gives -0.5. strafe is never
        // set, so it is always sent as 0.
        if (mc.f_91066_.f_92085_.m_90857_()) forward = 1.0F;          // W - move forward
        if (mc.f_91066_.f_92087_.m_90857_()) vertical = -1.0F;        // S - descend
        if (mc.f_91066_.f_92086_.m_90857_()) yaw = -3.0F;             // A - turn left
        if (mc.f_91066_.f_92088_.m_90857_()) yaw = 3.0F;              // D - turn right
        if (mc.f_91066_.f_92089_.m_90857_()) vertical = 1.0F;         // Space - fly up
        if (mc.f_91066_.f_92090_.m_90857_()) vertical = -0.5F;        // Shift - descend slowly

        // Sent on every active tick, including all-zero input when no key is held.
        DroneControlMessage.applyControlInput(controlledDrone, forward, strafe, vertical, yaw);
    }

    // Bombing: left click while in FPV
    @SubscribeEvent
    public static void onMouseClick(InputEvent.MouseButton.Pre event) {
        if (!fpvActive || controlledDrone == null) return;
        Minecraft mc = Minecraft.m_91087_();

        // Action 1 is the press, so each click acts once and the release is ignored; cancelling
        // keeps the click from reaching normal handling.
        if (event.getButton() == 0 && event.getAction() == 1) { // Left click
            DroneControlMessage.dropBomb(controlledDrone);
            event.setCanceled(true);
        } else if (event.getButton() == 1 && event.getAction() == 1) { // Right click = exit FPV
            // Without a player, no message or release is sent, but local FPV still ends.
            if (mc.f_91074_ != null) {
                mc.f_91074_.m_213846_(Component.m_237113_("§e[Дрон] FPV отключён"));
                DroneControlMessage.release(controlledDrone);
            }
            exitFPV();
            event.setCanceled(true);
        }
    }

    // FPV camera: make the camera show drone's view
    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        // Only the angles change. Yaw follows the drone, pitch is fixed at 20 degrees downward,
        // and roll is half the drone's tiltZ, so a tilt of 10 gives a roll of 5.
        if (!fpvActive || controlledDrone == null) return;
        // Set camera rotation to match drone's yaw and a slight downward pitch
        event.setYaw(controlledDrone.m_146908_());
        event.setPitch(20.0F); // Look slightly down for drone view
        event.setRoll(controlledDrone.tiltZ * 0.5F);
    }

    // FPV HUD overlay
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        if (!fpvActive || controlledDrone == null) return;
        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics gui = event.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        // Crosshair
        gui.m_280509_(w / 2 - 12, h / 2, w / 2 + 12, h / 2 + 1, 0xAAFFCC00);
        // Together with the bar above, this makes a cross 24 pixels long and one pixel thick; the
        // four 1-pixel dots sit 5 to 6 pixels out on the diagonals. 0xAA in the top byte makes the
        // colour partly transparent.
        gui.m_280509_(w / 2, h / 2 - 12, w / 2 + 1, h / 2 + 12, 0xAAFFCC00);
        gui.m_280509_(w / 2 - 6, h / 2 - 6, w / 2 - 5, h / 2 - 5, 0xAAFFCC00);
        gui.m_280509_(w / 2 + 5, h / 2 - 6, w / 2 + 6, h / 2 - 5, 0xAAFFCC00);
        gui.m_280509_(w / 2 - 6, h / 2 + 5, w / 2 - 5, h / 2 + 6, 0xAAFFCC00);
        gui.m_280509_(w / 2 + 5, h / 2 + 5, w / 2 + 6, h / 2 + 6, 0xAAFFCC00);

        // Top-left info panel
        gui.m_280509_(2, 2, 115, 82, 0x55000000);
        // The backing panel spans 2 to 115 by 2 to 82, and the text rows step 12 pixels, from y 18
        // down to y 66.
        gui.m_280488_(mc.f_91062_, "§e■ FPV ДРОН", 5, 5, 0xFFFFFF);
        // The drone's Y is cast to int, which truncates toward zero: 64.9 shows 64 and -3.7 shows
        // -3.
        gui.m_280488_(mc.f_91062_, "§7ВЫСОТА §f" + (int)controlledDrone.m_20186_() + "м", 5, 18, 0xFFFFFF);

        Vec3 vel = controlledDrone.m_20184_();
        // Velocity is per tick, so multiplying by 20 ticks per second gives blocks per second: 0.4
        // per tick shows 8.
        double speed = vel.m_82553_() * 20.0;
        gui.m_280488_(mc.f_91062_, "§7СКОРОСТЬ §f" + (int)speed + " б/с", 5, 30, 0xFFFFFF);

        int tnt = controlledDrone.getTntCount();
        gui.m_280488_(mc.f_91062_, (tnt > 0 ? "§a" : "§c") + "ТНТ §f" + tnt + "/4", 5, 42, 0xFFFFFF);

        float hp = controlledDrone.getDroneHealth();
        // Above 5 is green, above 2 up to 5 is yellow, otherwise red: 6 shows green, 3 yellow and
        // 2 red.
        String hpColour = hp > 5f ? "§a" : hp > 2f ? "§e" : "§c";
        gui.m_280488_(mc.f_91062_, hpColour + "ХП §f" + String.format("%.0f", hp) + "/10", 5, 54, 0xFFFFFF);

        // Connection range
        if (mc.f_91074_ != null) {
            int range = (int) mc.f_91074_.m_20270_(controlledDrone);
            // Below 70 is green, 70 to 89 yellow, and 90 or more red; the tick handler ends FPV
            // once the distance passes 100.
            String rangeColour = range < 70 ? "§a" : range < 90 ? "§e" : "§c";
            gui.m_280488_(mc.f_91062_, rangeColour + "СВЯЗЬ §f" + range + "/100м", 5, 66, 0xFFFFFF);
        }

        // Control hints bar at bottom
        gui.m_280509_(w / 2 - 145, h - 20, w / 2 + 145, h - 4, 0x55000000);
        // The strip behind this text is 290 pixels wide and centred; the text starts 5 pixels
        // inside its left edge.
        gui.m_280488_(mc.f_91062_,
                "§8W§7=ВПЕРЁД §8A/D§7=ПОВОРОТ §8ПРОБЕЛ§7=ВЕРХ §8S§7=ВНИЗ §8ЛКМ§7=БОМБА §8ПКМ§7=ВЫХОД",
                w / 2 - 140, h - 15, 0xFFFFFF);

        // Faint scanlines: a 1-pixel row every 3 pixels down the whole screen, with alpha 0x06.
        for (int y = 0; y < h; y += 3) {
            gui.m_280509_(0, y, w, y + 1, 0x06000000);
        }

        // Corner brackets: each corner is two bars, 25 long and 2 thick, meeting 20 pixels in from
        // both screen edges.
        int bs = 25, bt = 2;
        int bc = 0x99FFCC00;
        gui.m_280509_(20, 20, 20 + bs, 20 + bt, bc);
        gui.m_280509_(20, 20, 20 + bt, 20 + bs, bc);
        gui.m_280509_(w - 20 - bs, 20, w - 20, 20 + bt, bc);
        gui.m_280509_(w - 20 - bt, 20, w - 20, 20 + bs, bc);
        gui.m_280509_(20, h - 20 - bt, 20 + bs, h - 20, bc);
        gui.m_280509_(20, h - 20 - bs, 20 + bt, h - 20, bc);
        gui.m_280509_(w - 20 - bs, h - 20 - bt, w - 20, h - 20, bc);
        gui.m_280509_(w - 20 - bt, h - 20 - bs, w - 20, h - 20, bc);
    }
}
