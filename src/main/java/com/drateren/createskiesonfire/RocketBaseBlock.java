/*
 * Launches a rocket when the pad is powered: the server scans the unbroken stack of rocket parts
 * above the pad, sums thrust and fuel, notes the payload kind, spawns a RocketEntity with a
 * velocity from those sums and an optional target from the pad's RocketBaseBlockEntity, then
 * deletes the stack. The horizontal direction comes from which side the signal arrives on. The
 * block entity holds the target that RedstoneTargeterBlock writes.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class RocketBaseBlock extends Block implements EntityBlock {
    private static final VoxelShape SHAPE = makeShape();

    public RocketBaseBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RocketBaseBlockEntity(pos, state);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    private static VoxelShape makeShape() {
        // Starting empty and ORing in one box gives just a 14 by 16 by 14 pixel box.
        VoxelShape shape = Shapes.m_83040_();
        // Full-height box inset by one pixel on each horizontal side
        shape = Shapes.m_83113_(shape, Block.m_49796_(1, 0, 1, 15, 16, 15), BooleanOp.f_82695_);
        return shape;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        // Runs on any neighbour update while the pad has a signal; the client side is excluded,
        // which also makes the cast to ServerLevel below valid.
        if (!level.f_46443_ && level.m_276867_(pos)) {
            double dx = 0, dz = 0;
            // The rocket flies away from the powered side: power from the north neighbour gives dz
            // = 1, towards positive z (south). Only the first powered side in north, south, east,
            // west order counts; power from elsewhere leaves dx and dz at 0 for a straight-up
            // launch.
            if (level.m_276987_(pos.m_122012_(), Direction.NORTH)) dz = 1;
            else if (level.m_276987_(pos.m_122019_(), Direction.SOUTH)) dz = -1;
            else if (level.m_276987_(pos.m_122029_(), Direction.EAST)) dx = -1;
            else if (level.m_276987_(pos.m_122024_(), Direction.WEST)) dx = 1;
            
            launchRocket((ServerLevel) level, pos, dx, dz);
        }
    }

    private void launchRocket(ServerLevel level, BlockPos startPos, double dx, double dz) {
        // height counts every recognised part, fuelAmount each fuel tank, and thrustPower weights
        // each thruster by type; payloadType keeps the highest payload met, since later ones
        // overwrite it.
        int height = 0;
        int payloadType = 0;
        float thrustPower = 0;
        int fuelAmount = 0;
        BlockPos currentPos = startPos;

        // Scan upwards to measure the rocket height
        while (true) {
            // The scan starts at the pad itself, so the pad counts towards height, and it stops at
            // the first unrecognised block, leaving any parts above a gap in place.
            Block block = level.m_8055_(currentPos).m_60734_();
            if (block instanceof RocketBaseBlock || block instanceof RocketHullBlock || block instanceof RocketNoseConeBlock) {
                height++;
            } else if (block instanceof FuelTankBlock) {
                height++;
                fuelAmount++;
            } else if (block instanceof RocketThrusterBlock) {
                height++;
                thrustPower += 1.0f;
            } else if (block instanceof BrassThrusterBlock) {
                height++;
                thrustPower += 2.5f;
            } else if (block instanceof CopperThrusterBlock) {
                height++;
                thrustPower += 0.5f;
            } else if (block instanceof ExplosivePayloadBlock) {
                height++;
                payloadType = 1;
            } else if (block instanceof IncendiaryPayloadBlock) {
                height++;
                payloadType = 2;
            } else if (block instanceof EnderPayloadBlock) {
                height++;
                payloadType = 3;
            } else if (block instanceof BrassPayloadBlock) {
                height++;
                payloadType = 4;
            } else if (block instanceof GasPayloadBlock) {
                height++;
                payloadType = 5;
            } else if (block instanceof ClusterPayloadBlock) {
                height++;
                payloadType = 6;
            } else if (block instanceof FissionPayloadBlock) {
                height++;
                payloadType = 7;
            } else {
                break; // Stop scanning once we hit air or a normal block
            }
            currentPos = currentPos.m_7494_(); // Move pointer up
        }

        // Abort if no rocket parts were found
        if (height <= 0) return;

        // Play ignition sound
        level.m_5594_(null, startPos, SoundEvents.f_11932_, SoundSource.BLOCKS, 2.0F, 0.5F);

        // Spawn the RocketEntity at the base
        RocketEntity rocket = new RocketEntity(level, startPos.m_123341_() + 0.5, startPos.m_123342_(), startPos.m_123343_() + 0.5, height, payloadType, 0);
        // Velocity example: one brass and two copper thrusters give thrustPower 3.5, so
        // forwardThrust = 0.5 + 0.525 = 1.025; with two fuel tanks upwardThrust = 0.8 + 0.35 + 0.2
        // = 1.35.
        rocket.setFuelAmount(fuelAmount);

                // Apply Redstone Targeter data if linked
                BlockEntity be = level.m_7702_(startPos);
                if (be instanceof RocketBaseBlockEntity pad) {
                    BlockPos target = pad.getTargetPos();
                    if (target != null) {
                        rocket.setTarget(target.m_123341_() + 0.5, target.m_123343_() + 0.5);
                    }
                }
                
                // Apply thrust and fuel to initial launch velocity
                double forwardThrust = 0.5 + (thrustPower * 0.15);
                double upwardThrust = 0.8 + (thrustPower * 0.1) + (fuelAmount * 0.1);
                
                // With dx and dz at 0 the forward term vanishes and only upwardThrust applies.
                rocket.m_20334_(dx * forwardThrust, upwardThrust, dz * forwardThrust);
        level.m_7967_(rocket);

        // Remove all of the rocket's blocks, base included
        for (int i = height - 1; i >= 0; i--) {
            BlockPos p = startPos.m_6630_(i);
            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3); // Replace with air
        }

        // Spawn cool launch smoke
        level.m_8767_(ParticleTypes.f_123813_, startPos.m_123341_() + 0.5, startPos.m_123342_(), startPos.m_123343_() + 0.5, 10, 1.0, 1.0, 1.0, 0.1);
    }
}
