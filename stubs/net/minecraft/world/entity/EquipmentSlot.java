// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EquipmentSlot: where armour is worn.
package net.minecraft.world.entity;

public enum EquipmentSlot { FEET, LEGS, CHEST, HEAD }
