/*
 * Lets a rocket be aimed by placing a small marker block: when a stack carrying linked rocket-base
 * coordinates is placed, each linked RocketBaseBlockEntity gets this block's position as its
 * target, and the placer is told how many links worked. The coordinates come from
 * RedstoneTargeterBlockItem, which stores a Cores list and mirrors the first entry into
 * CoreX/CoreY/CoreZ.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class RedstoneTargeterBlock extends Block {

    /**
     * Outline in sixteenths of a block: a 6 by 6 column centred on the block, 10 pixels tall,
     * resting on the floor.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(5.0D, 0.0D, 5.0D, 11.0D, 10.0D, 11.0D);

    public RedstoneTargeterBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60910_().m_60966_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Linking runs only on the server and only for a stack that has a tag; an untagged stack
        // places the block with no message at all.
        if (!level.f_46443_ && stack.m_41782_()) {
            CompoundTag tag = stack.m_41783_();
            int linkedCount = 0;
            
            // The Cores list wins whenever the key exists, even if empty, so the single CoreX keys
            // are read only for tags with no list, and no core is linked twice.
            if (tag.m_128441_("Cores")) {
                ListTag cores = tag.m_128437_("Cores", 10);
                for (int i = 0; i < cores.size(); i++) {
                    CompoundTag entry = cores.m_128728_(i);
                    BlockPos corePos = new BlockPos(entry.m_128451_("X"), entry.m_128451_("Y"), entry.m_128451_("Z"));
                    // A stored position that no longer holds a rocket base block entity is skipped
                    // and not counted.
                    BlockEntity be = level.m_7702_(corePos);
                    if (be instanceof RocketBaseBlockEntity rocketBE) {
                        rocketBE.setTargetPos(pos);
                        linkedCount++;
                    }
                }
            } else if (tag.m_128441_("CoreX")) {
                BlockPos corePos = new BlockPos(tag.m_128451_("CoreX"), tag.m_128451_("CoreY"), tag.m_128451_("CoreZ"));
                BlockEntity be = level.m_7702_(corePos);
                if (be instanceof RocketBaseBlockEntity rocketBE) {
                    rocketBE.setTargetPos(pos);
                    linkedCount++;
                }
            }

            // With no placer the links are still written, just not reported; zero links, e.g.
            // every stored base broken since linking, gives the error message.
            if (placer != null) {
                if (linkedCount > 0) {
                    placer.m_213846_(Component.m_237113_("§c[Targeter] " + linkedCount + " rocket(s) will strike this location!"));
                } else {
                    placer.m_213846_(Component.m_237113_("§4[Targeter Error] No valid rocket cores found. Link failed."));
                }
            }
        }
    }
}
