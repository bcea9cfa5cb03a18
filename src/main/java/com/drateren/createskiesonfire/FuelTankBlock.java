/*
 * Plain block with no behaviour beyond the properties passed to its constructor.
 */
package com.drateren.createskiesonfire;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FuelTankBlock extends Block {
    public FuelTankBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
