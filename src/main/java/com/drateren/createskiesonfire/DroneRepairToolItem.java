/*
 * Item with 1 passed to m_41487_ and 64 to m_41503_ on its properties, and no behaviour of its
 * own.
 */
package com.drateren.createskiesonfire;

import net.minecraft.world.item.Item;

public class DroneRepairToolItem extends Item {
    public DroneRepairToolItem(Properties properties) {
        super(properties.m_41487_(1).m_41503_(64)); // 64 durability
    }
}
