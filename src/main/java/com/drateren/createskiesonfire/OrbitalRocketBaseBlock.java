/*
 * Launches a rocket from the stack of rocket parts in a column starting at this block. When the
 * overridden m_6861_ runs on the server side and m_276867_(pos) is true, launchOrbitalRocket walks
 * the column, counting height, fuel and thrust and picking up a payload code. It then spawns a
 * RocketEntity with those values and any target stored in the RocketBaseBlockEntity, gives it
 * motion from the thrust, and replaces every scanned block.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class OrbitalRocketBaseBlock extends RocketBaseBlock {

    public OrbitalRocketBaseBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Creates the same block entity class as the ordinary base, matching the shared
        // ROCKET_BASE_BE type.
        return new RocketBaseBlockEntity(pos, state);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // The cast to ServerLevel relies on the f_46443_ check excluding the other side.
        if (!level.f_46443_ && level.m_276867_(pos)) {
            launchOrbitalRocket((ServerLevel) level, pos);
        }
    }

    private void launchOrbitalRocket(ServerLevel level, BlockPos startPos) {
        int height = 0;
        int payloadType = 0;
        float thrustPower = 0;
        int fuelAmount = 0;

        BlockPos checkPos = startPos;
        // The scan stops at the first block that is not a rocket part, so a gap splits the stack
        // and everything above it is ignored.
        while (true) {
            Block block = level.m_8055_(checkPos).m_60734_();

            // OrbitalRocketBaseBlock extends RocketBaseBlock, so the first instanceof test in this
            // branch is already covered by the second.
            if (block instanceof OrbitalRocketBaseBlock || block instanceof RocketBaseBlock || block instanceof RocketHullBlock || block instanceof RocketNoseConeBlock) {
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
                // Payload codes overwrite one another, so with several payload blocks the one
                // found last, farthest from startPos, decides the code, and 0 means none.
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
                break;
            }
            checkPos = checkPos.m_7494_();
        }

        // Guards against an empty scan, when the block at startPos is not a rocket part.
        if (height > 0) {
            level.m_5594_(null, startPos, SoundEvents.f_11932_, SoundSource.BLOCKS, 2.0F, 0.5F);

            RocketEntity rocket = new RocketEntity(level,
                    startPos.m_123341_() + 0.5,
                    startPos.m_123342_(),
                    startPos.m_123343_() + 0.5,
                    height,
                    payloadType,
                    1
            );

            rocket.setFuelAmount(fuelAmount);

            // The target is read here, before the loop below replaces the block at startPos.
            BlockEntity be = level.m_7702_(startPos);
            if (be instanceof RocketBaseBlockEntity rocketBe) {
                BlockPos dest = rocketBe.getTargetPos();
                if (dest != null) {
                    // Only the destination's x and z are used, centred on the block; its y is
                    // dropped, and a null target leaves the rocket without one.
                    rocket.setTarget(dest.m_123341_() + 0.5, dest.m_123343_() + 0.5);
                }
            }

            // With thrustPower 4.5 the middle component is 2.0 + 4.5 × 0.5 = 4.25, and with no
            // thrusters it stays at 2.0.
            rocket.m_20334_(0.0, 2.0 + (thrustPower * 0.5), 0.0);

            level.m_7967_(rocket);

            // Clears exactly height blocks from startPos along the m_6630_ offset, matching the
            // blocks counted by the scan.
            for (int i = height - 1; i >= 0; i--) {
                BlockPos p = startPos.m_6630_(i);
                level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
            }

            level.m_8767_(ParticleTypes.f_123813_, startPos.m_123341_() + 0.5, startPos.m_123342_(), startPos.m_123343_() + 0.5, 10, 1.0, 1.0, 1.0, 0.1);
        }
    }
}
