// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks: the game's own blocks that are used here.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60910_()); // AIR
    public static final Block f_50077_ = new Block(Properties.m_284310_().m_60966_()); // TNT
    public static final Block f_50083_ = new Block(Properties.m_284310_().m_60910_().m_60966_()); // FIRE
    public static final Block f_49991_ = new Block(Properties.m_284310_().m_60910_().m_60978_(100.0F)); // LAVA

    // host side: blocks to build and power a world with
    public static final Block STONE = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block BEDROCK = new Block(Properties.m_284310_().m_60978_(-1.0F));
    public static final Block REDSTONE_BLOCK = new Block(Properties.m_284310_().m_60978_(5.0F)) {
        @Override
        public boolean m_7899_(BlockState state) { return true; }

        @Override
        public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 15; }
    };
}
