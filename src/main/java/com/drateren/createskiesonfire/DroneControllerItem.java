/*
 * Item that, once bound to a drone, switches that drone's controlled state on or off when used.
 * Binding happens in the drone's own interaction, which writes DroneUUID and DroneBound into this
 * stack's tag. Use reads DroneUUID, requires BrassGogglesItem in the head slot, then searches
 * nearby DroneEntity instances for the matching UUID. The tooltip reads only DroneBound, so it
 * shows the flag the drone wrote, not whether that drone still exists.
 */
package com.drateren.createskiesonfire;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class DroneControllerItem extends Item {
    public DroneControllerItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Sneak use does nothing here because binding is handled by the drone's sneak interaction,
        // and the client stops so that only the server changes drone state and sends messages.
        if (player.m_6144_() || level.f_46443_) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // Read DroneUUID from NBT
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("DroneUUID")) {
            player.m_213846_(Component.m_237113_("§c[Drone] Not bound! Shift+RMB on a drone to bind"));
            return InteractionResultHolder.m_19100_(stack);
        }

        UUID droneUUID = tag.m_128342_("DroneUUID");

        ItemStack currentHelmet = player.m_6844_(EquipmentSlot.HEAD);
        if (!(currentHelmet.m_41720_() instanceof BrassGogglesItem)) {
            player.m_213846_(Component.m_237113_("§c[Drone] Brass Goggles required!"));
            return InteractionResultHolder.m_19100_(stack);
        }

        // The search box is the player's block position grown by 100 in every direction, so a
        // matching drone more than 100 away on any axis is not found.
        List<DroneEntity> drones = level.m_45976_(
                DroneEntity.class,
                new AABB(player.m_20183_()).m_82400_(100)
        );

        DroneEntity targetDrone = null;
        for (DroneEntity drone : drones) {
            if (drone.m_20148_().equals(droneUUID)) {
                targetDrone = drone;
                break;
            }
        }

        if (targetDrone == null) {
            player.m_213846_(Component.m_237113_("§c[Drone] Drone not found or out of range!"));
            return InteractionResultHolder.m_19100_(stack);
        }

        // A controlled drone is released; otherwise this player is recorded as controller before
        // control is switched on, which also sets the drone flying.
        if (targetDrone.isBeingControlled()) {
            targetDrone.setBeingControlled(false);
            player.m_213846_(Component.m_237113_("§e[Drone] FPV disconnected"));
        } else {
            targetDrone.setControllerPlayer(player.m_20148_());
            targetDrone.setBeingControlled(true);
            player.m_213846_(Component.m_237113_("§a[Drone] FPV connected! RMB to exit"));
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flagIn) {
        // A never-bound stack may have no tag, so it is null-checked here rather than created.
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("DroneBound") && tag.m_128471_("DroneBound")) {
            tooltip.add(Component.m_237113_("§a✓ Drone Bound"));
        } else {
            tooltip.add(Component.m_237113_("§7✗ Not Bound"));
        }
        tooltip.add(Component.m_237113_("§8Shift+RMB on drone to bind"));
    }
}
