/*
 * Gives off a signal of strength 15 while any RocketEntity within 64 blocks is moving downward,
 * and 0 otherwise. The result is held in the state's active flag. One hook schedules a tick 10
 * ticks ahead on the server side only. The tick method scans, changes the flag only when the
 * result differs, and schedules itself again, so the checks repeat every 10 ticks.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;

public class WarheadDetectorBlock extends Block {
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

    public WarheadDetectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A new block starts inactive, so it gives 0 until the first scan finishes.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVE);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return state.m_61143_(ACTIVE);
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction) {
        return state.m_61143_(ACTIVE) ? 15 : 0;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The client copy of the level schedules nothing; only the server scans.
        if (!level.f_46443_) {
            level.m_186460_(pos, this, 10);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        boolean detected = false;
        // The box grows by 64 on every side, giving a cube 129 blocks wide (1 + 2 × 64) around the
        // block.
        AABB scanArea = new AABB(pos).m_82400_(64.0D);
        
        // A rocket moving downward counts as incoming
        for (RocketEntity rocket : level.m_45976_(RocketEntity.class, scanArea)) {
            // Only vertical speed below zero counts, so a rocket that is level or rising is
            // ignored. One match is enough to end the loop.
            if (rocket.m_20184_().f_82480_ < 0) {
                detected = true;
                break;
            }
        }

        boolean wasActive = state.m_61143_(ACTIVE);
        // The state is written only when the result changes, which keeps a steady signal from
        // causing a block update every 10 ticks.
        if (detected != wasActive) {
            level.m_7731_(pos, state.m_61124_(ACTIVE, detected), 3);
            level.m_46672_(pos, this);
        }
        
        // The next check is scheduled on every run whatever the result; without it, scanning would
        // stop after one pass.
        level.m_186460_(pos, this, 10);
    }
}
