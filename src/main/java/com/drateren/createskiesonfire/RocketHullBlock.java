/*
 * Defines a block whose shape joins two full-height slabs into a plus-shaped footprint, built once
 * into a static field and returned by m_5940_ for every state and position.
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

public class RocketHullBlock extends Block {
   /**
    * Built once at class load and shared by every instance.
    */
   private static final VoxelShape SHAPE = makeShape();

   public RocketHullBlock(BlockBehaviour.Properties properties) {
      super(properties);
   }

   public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
      return SHAPE;
   }

   private static VoxelShape makeShape() {
      VoxelShape shape = Shapes.m_83040_();
      
      // Cross-shaped footprint: full-height block with the vertical corners cut away
      shape = Shapes.m_83113_(shape, Block.m_49796_(2, 0, 0, 14, 16, 16), BooleanOp.f_82695_);
      // Each slab spans 12 units on one axis and 16 on the other, so only the four 2 by 2 corner
      // columns stay open.
      shape = Shapes.m_83113_(shape, Block.m_49796_(0, 0, 2, 16, 16, 14), BooleanOp.f_82695_);
      
      return shape;
   }
}
