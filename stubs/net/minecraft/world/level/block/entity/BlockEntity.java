// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BlockEntity: data kept at a block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public void m_6596_() {} // setChanged: marks the chunk for saving, which the stand-in has no disk for
    protected void m_183515_(CompoundTag tag) {} // saveAdditional
    public void m_142466_(CompoundTag tag) {} // load
}
