// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    // useOn: places the block on the clicked face, tells the block who placed it, and uses one item
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        BlockState state = block.m_49966_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        level.m_7731_(pos, state, 11);
        block.m_6402_(level, pos, state, player, stack);
        if (player == null || !player.m_7500_()) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
