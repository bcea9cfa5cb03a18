// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class BlockState {
    private final Block block;
    private final Map<BooleanProperty, Boolean> values;

    public BlockState(Block block, Map<BooleanProperty, Boolean> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block m_60734_() { return block; } // getBlock

    public Boolean m_61143_(BooleanProperty property) { // getValue
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " on " + block);
        return values.get(property);
    }

    public BlockState m_61124_(BooleanProperty property, Boolean value) { // setValue
        m_61143_(property);
        Map<BooleanProperty, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        // Each change makes a new state object, so states here can only be compared with equals.
        // Minecraft returns one shared instance for each combination of values.
        return new BlockState(block, changed);
    }

    /**
     * Only the plain air block counts as air here. In Minecraft, cave air and void air are air
     * too.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; } // isAir
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.destroySpeed(); } // getDestroySpeed
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return !m_60795_() && block.hasCollision(); } // solid

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
}
