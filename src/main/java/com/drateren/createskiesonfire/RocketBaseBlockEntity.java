/*
 * Stores one target position per rocket pad: RedstoneTargeterBlock sets it, RocketBaseBlock reads
 * it at launch, and it is saved and loaded as three int keys. Null means unlinked, and the rocket
 * gets no target.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class RocketBaseBlockEntity extends BlockEntity {
    /**
     * Stays null until a targeter links this pad; a later targeter replaces the earlier target.
     */
    private BlockPos targetPos = null;

    public RocketBaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public RocketBaseBlockEntity(BlockPos pos, BlockState state) {
        // Two-argument form used by RocketBaseBlock, taking the registered type from
        // ModBlockEntities.
        super(ModBlockEntities.ROCKET_BASE_BE.get(), pos, state);
    }

    public void setTargetPos(BlockPos targetPos) {
        this.targetPos = targetPos;
        // Marking the block entity changed lets the new target be saved with the chunk.
        this.m_6596_(); // Mark dirty
    }

    public BlockPos getTargetPos() {
        return targetPos;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // A null target writes no keys, and loading reads the keys only when TargetX exists, so an
        // unlinked pad stays null after a reload.
        if (targetPos != null) {
            tag.m_128405_("TargetX", targetPos.m_123341_());
            tag.m_128405_("TargetY", targetPos.m_123342_());
            tag.m_128405_("TargetZ", targetPos.m_123343_());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("TargetX")) {
            this.targetPos = new BlockPos(tag.m_128451_("TargetX"), tag.m_128451_("TargetY"), tag.m_128451_("TargetZ"));
        }
    }
}
