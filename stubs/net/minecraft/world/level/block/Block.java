// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.build();
        defaultState = f_49792_.m_61090_();
    }

    // box: a shape of one box given in sixteenths of a block
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(java.util.List.of(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {} // createBlockStateDefinition
    protected final void m_49959_(BlockState state) { defaultState = state; } // registerDefaultState
    public final BlockState m_49966_() { return defaultState; } // defaultBlockState

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {} // animateTick
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {} // setPlacedBy

    /**
     * A block with no item gives null here, unlike Minecraft, which gives Items.AIR.
     */
    @Override
    public Item m_5456_() { return Item.BY_BLOCK.get(this); } // asItem
}
