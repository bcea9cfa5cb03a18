// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRendererProvider: makes a renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /**
     * Holds only the block dispatcher; Minecraft's context also carries models, font and other
     * renderers.
     */
    class Context {
        private final BlockRenderDispatcher blockRenderDispatcher;

        public Context(BlockRenderDispatcher blockRenderDispatcher) { this.blockRenderDispatcher = blockRenderDispatcher; }

        public BlockRenderDispatcher m_234597_() { return blockRenderDispatcher; } // getBlockRenderDispatcher
    }
}
