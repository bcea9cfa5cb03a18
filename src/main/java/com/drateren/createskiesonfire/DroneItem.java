/*
 * When used on a block, spawns a DroneEntity at a position derived from the clicked block, but
 * only on the side where f_46443_ is false. The stack shrinks by one unless the user's m_7500_
 * check is true, and the returned result is built from the same side flag.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class DroneItem extends Item {
    public DroneItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_7494_();
        if (!level.f_46443_) {
            // Adding 0.5 to X and Z centres the drone on the block; Y is used unchanged.
            DroneEntity drone = new DroneEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            level.m_7967_(drone);
            if (!context.m_43723_().m_7500_()) context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
