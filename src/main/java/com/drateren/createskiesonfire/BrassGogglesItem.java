package com.drateren.createskiesonfire;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

/**
 * DroneControllerItem checks the head slot for this class before starting remote control.
 */
public class BrassGogglesItem extends ArmorItem {
    public BrassGogglesItem(Item.Properties properties) {
        // Make it a helmet so it goes on the head slot
        super(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, properties.m_41487_(1));
    }
}
