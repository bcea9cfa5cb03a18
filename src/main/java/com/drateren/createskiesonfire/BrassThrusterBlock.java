/*
 * Bare block type whose only behaviour comes from the properties handed to its constructor.
 */
package com.drateren.createskiesonfire;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BrassThrusterBlock extends Block {
    public BrassThrusterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
