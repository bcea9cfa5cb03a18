// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour: a block's overridable behaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    private final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    // host side: what the properties set
    public float destroySpeed() { return properties.destroySpeed; }
    public boolean hasCollision() { return properties.hasCollision; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getShape
        return Block.m_49796_(0, 0, 0, 16, 16, 16);
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {} // neighborChanged
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {} // onPlace
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {} // tick
    public boolean m_7899_(BlockState state) { return false; } // isSignalSource
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; } // getSignal

    public static class Properties {
        private float destroySpeed;
        private boolean hasCollision = true;
        private boolean canOcclude = true;

        public static Properties m_284310_() { return new Properties(); } // of

        /**
         * Only the destroy time is kept here. Minecraft's strength(float) also sets the explosion
         * resistance to the same value.
         */
        public Properties m_60978_(float strength) { destroySpeed = strength; return this; } // strength
        public Properties m_60955_() { canOcclude = false; return this; } // noOcclusion
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; } // noCollission
        public Properties m_60966_() { destroySpeed = 0; return this; } // instabreak
    }
}
