// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity: an entity with health, hands and armour.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0F;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    // host side: health, and what is held and worn
    public float getHealth() { return health; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { slots.put(slot, stack); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (m_6673_(source)) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); } // getItemInHand
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); } // getMainHandItem
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); } // getOffhandItem
    public ItemStack m_6844_(EquipmentSlot slot) { return slots.getOrDefault(slot, ItemStack.f_41583_); } // getItemBySlot
    public void m_21190_(InteractionHand hand) {} // broadcastBreakEvent: the breaking sound and particles other players see
}
