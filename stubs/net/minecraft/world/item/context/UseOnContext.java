// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.context.UseOnContext: an item used on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final BlockPos clickedPos;
    private final Direction face;

    public UseOnContext(Level level, Player player, InteractionHand hand, BlockPos clickedPos, Direction face) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.clickedPos = clickedPos;
        this.face = face;
    }

    public Level m_43725_() { return level; } // getLevel
    public BlockPos m_8083_() { return clickedPos; } // getClickedPos
    public Direction m_43719_() { return face; } // getClickedFace
    public Player m_43723_() { return player; } // getPlayer
    /**
     * This is read from the player on each call, so a null player throws; Minecraft's context
     * keeps its own stack.
     */
    public ItemStack m_43722_() { return player.m_21120_(hand); } // getItemInHand
}
