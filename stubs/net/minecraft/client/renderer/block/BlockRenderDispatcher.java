// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.BlockRenderDispatcher: records each block drawn.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    public record Drawn(BlockState state, Matrix4f pose) {} // host side
    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Only records the state and a copy of the pose; Minecraft's version draws the block into the
     * buffer.
     */
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) { // renderSingleBlock
        drawn.add(new Drawn(state, new Matrix4f(poseStack.pose())));
    }
}
