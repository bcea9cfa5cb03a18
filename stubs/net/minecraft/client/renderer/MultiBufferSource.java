// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource: where vertices go.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
