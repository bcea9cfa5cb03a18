/*
 * Block that returns a single box, computed once into a static field, as its shape for every state
 * and position.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class IncendiaryPayloadBlock extends Block {
    private static final VoxelShape SHAPE = makeShape();

    public IncendiaryPayloadBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        // The OR with the empty shape leaves just the box, spanning 3 to 13 sixteenths in X and Z
        // and the full height in Y: a centred pillar ten sixteenths wide.
        shape = Shapes.m_83113_(shape, Block.m_49796_(3, 0, 3, 13, 16, 13), BooleanOp.f_82695_);
        return shape;
    }
}
