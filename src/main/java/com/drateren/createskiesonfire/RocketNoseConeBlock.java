/*
 * Defines a block shaped as four stacked, centred boxes that narrow towards the top, computed once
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

public class RocketNoseConeBlock extends Block {
   /**
    * Built once at class load and shared by every instance.
    */
   private static final VoxelShape SHAPE = makeShape();

   public RocketNoseConeBlock(BlockBehaviour.Properties properties) {
      super(properties);
   }

   public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
      return SHAPE;
   }

   private static VoxelShape makeShape() {
      VoxelShape shape = Shapes.m_83040_();
      
      // Stepped nose cone, narrowing towards the top
      shape = Shapes.m_83113_(shape, Block.m_49796_(2, 0, 2, 14, 6, 14), BooleanOp.f_82695_);  // Bottom collar
      shape = Shapes.m_83113_(shape, Block.m_49796_(4, 6, 4, 12, 10, 12), BooleanOp.f_82695_); // Lower cone
      shape = Shapes.m_83113_(shape, Block.m_49796_(6, 10, 6, 10, 14, 10), BooleanOp.f_82695_); // Upper cone
      // Widths shrink 12, 8, 4 and 2 units while the layers cover heights 0–6, 6–10, 10–14 and
      // 14–16 with no gaps, so the shape reaches the block's full height.
      shape = Shapes.m_83113_(shape, Block.m_49796_(7, 14, 7, 9, 16, 9), BooleanOp.f_82695_);   // Top tip
      
      return shape;
   }
}
