// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ArmorItem: an item worn in an armour slot.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public enum Type { HELMET }

    public ArmorItem(ArmorMaterials material, Type type, Properties properties) { super(properties); }
}
