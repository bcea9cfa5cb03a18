// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ArmorMaterials.
package net.minecraft.world.item;

public enum ArmorMaterials { LEATHER }
