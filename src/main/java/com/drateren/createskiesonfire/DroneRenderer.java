/*
 * Draws a DroneEntity from scaled block models: a hull body, four arms each carrying two crossed
 * blades, and one small TNT block per remaining charge. Every part sits inside one outer pose
 * rotated by the drone's yaw and then its tiltX and tiltZ. Each part pushes and pops its own pose,
 * so one part's transforms never carry over to the next.
 */
package com.drateren.createskiesonfire;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DroneRenderer extends EntityRenderer<DroneEntity> {
    private final BlockRenderDispatcher blockRenderer;

    public DroneRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.m_234597_();
    }

    @Override
    public void m_7392_(DroneEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                         MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        poseStack.m_85836_();
        // Yaw is negated to turn the model with the drone; the tilts come after it, so they act in
        // the drone's turned frame.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_146908_()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.tiltX));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.tiltZ));

        int overlay = OverlayTexture.f_118083_;

        // Core body
        poseStack.m_85836_();
        // Translation comes before scaling, so offsets are in unscaled units: -0.25 followed by a
        // 0.5 scale centres the body on X and Z.
        poseStack.m_85837_(-0.25, 0, -0.25);
        poseStack.m_85841_(0.5f, 0.3f, 0.5f);
        BlockState body = ModBlocks.ROCKET_HULL.get().m_49966_();
        blockRenderer.m_110912_(body, poseStack, buffer, packedLight, overlay);
        poseStack.m_85849_();

        // 4 arms with propellers
        float propAngle = entity.propellerAngle + (entity.isFlying() ? partialTicks * 45 : 0);

        // While flying, propAngle gains partialTicks times 45 degrees, so partialTicks 0.5 adds
        // 22.5 and the blades turn smoothly between ticks; a grounded drone shows the stored
        // angle. Arm hubs sit 0.35 out on both horizontal axes and 0.15 up.
        float[][] armDirs = {
            { 0.35f, 0.15f,  0.35f },
            {-0.35f, 0.15f,  0.35f },
            { 0.35f, 0.15f, -0.35f },
            {-0.35f, 0.15f, -0.35f },
        };

        for (float[] dir : armDirs) {
            // Arm
            poseStack.m_85836_();
            // Shifting by -0.05 before the 0.1 scale centres the arm on its hub.
            poseStack.m_85837_(dir[0] - 0.05, dir[1], dir[2] - 0.05);
            poseStack.m_85841_(0.1f, 0.05f, 0.1f);
            BlockState arm = ModBlocks.BRASS_THRUSTER.get().m_49966_();
            blockRenderer.m_110912_(arm, poseStack, buffer, packedLight, overlay);
            poseStack.m_85849_();

            // Propeller blades — 2 blades
            poseStack.m_85836_();
            poseStack.m_85837_(dir[0], dir[1] + 0.05, dir[2]);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(propAngle));
            // After rotating at the hub, the shift of -0.15 and -0.015 before the 0.3 by 0.03
            // scale centres the blade on the spin axis; the second blade repeats this 90 degrees
            // further round.
            poseStack.m_85837_(-0.15, 0, -0.015);
            poseStack.m_85841_(0.3f, 0.02f, 0.03f);
            BlockState blade = ModBlocks.COPPER_THRUSTER.get().m_49966_();
            blockRenderer.m_110912_(blade, poseStack, buffer, packedLight, overlay);
            poseStack.m_85849_();

            // Second propeller blade (perpendicular)
            poseStack.m_85836_();
            poseStack.m_85837_(dir[0], dir[1] + 0.05, dir[2]);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(propAngle + 90));
            poseStack.m_85837_(-0.15, 0, -0.015);
            poseStack.m_85841_(0.3f, 0.02f, 0.03f);
            blockRenderer.m_110912_(blade, poseStack, buffer, packedLight, overlay);
            poseStack.m_85849_();
        }

        // TNT visual (4 small TNT blocks on bottom)
        int tntCount = entity.getTntCount();
        if (tntCount > 0) {
            float[][] tntPositions = {
                {-0.1f, -0.15f, -0.1f}, {0.1f, -0.15f, -0.1f},
                {-0.1f, -0.15f, 0.1f}, {0.1f, -0.15f, 0.1f},
            };
            BlockState tntState = Blocks.f_50077_.m_49966_();
            // Blocks fill the listed points in array order, one per charge; the -0.1 shift with
            // the 0.2 scale centres each block on its point.
            for (int i = 0; i < tntCount; i++) {
                poseStack.m_85836_();
                poseStack.m_85837_(tntPositions[i][0] - 0.1, tntPositions[i][1], tntPositions[i][2] - 0.1);
                poseStack.m_85841_(0.2f, 0.2f, 0.2f);
                blockRenderer.m_110912_(tntState, poseStack, buffer, packedLight, overlay);
                poseStack.m_85849_();
            }
        }

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(DroneEntity entity) {
        // Every part is drawn from a block state, so the block atlas serves as the texture.
        return TextureAtlas.f_118259_;
    }
}
