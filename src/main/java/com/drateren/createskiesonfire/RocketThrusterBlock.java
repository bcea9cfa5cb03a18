/*
 * A block with a stepped three-part outline. While its position gets redstone power, it gives off
 * exhaust particles and, on some calls, a sound. The outline is built once and shared by every
 * state and position.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RocketThrusterBlock extends Block {
    /**
     * Built once, when the class loads, and the same object is returned for every query.
     */
    private static final VoxelShape SHAPE = makeShape();

    public RocketThrusterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    private static VoxelShape makeShape() {
        // Starts from an empty shape and joins three stacked boxes, in sixteenths of a block. An
        // 8-wide box runs from 0 to 4 high, a 10-wide box from 4 to 10, and a 12-wide box from 10
        // to 16.
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 4.0D, 12.0D), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Block.m_49796_(3.0D, 4.0D, 3.0D, 13.0D, 10.0D, 13.0D), BooleanOp.f_82695_); // Slightly wider belly
        shape = Shapes.m_83113_(shape, Block.m_49796_(2.0D, 10.0D, 2.0D, 14.0D, 16.0D, 14.0D), BooleanOp.f_82695_); // Wider top
        return shape;
    }



    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Only shows exhaust while powered by redstone
        if (level.m_276867_(pos)) {
            // The first particle starts 0.1 below the centre of the bottom face and drifts down at
            // 0.1. The second starts 0.1 above it and drifts down at 0.2.
            level.m_7106_(ParticleTypes.f_123777_, 
                pos.m_123341_() + 0.5, pos.m_123342_() - 0.1, pos.m_123343_() + 0.5, 0.0, -0.1, 0.0);

            level.m_7106_(ParticleTypes.f_123744_, 
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.1, pos.m_123343_() + 0.5, 0.0, -0.2, 0.0);
            
            // The sound plays only when the random draw with bound 10 gives zero, so it is not
            // heard on every call.
            if (random.m_188503_(10) == 0) {
                level.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, SoundEvents.f_11784_, SoundSource.BLOCKS, 1.0F, 1.0F, false);
            }
        }
    }

}
