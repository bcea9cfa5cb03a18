/*
 * Draws a rocket entity as a vertical column of mod blocks, sized by the entity's height and
 * filled from its fuel amount and payload type. The render method turns the column, then climbs
 * one block per layer, using currentY to count filled slots so no layer goes above the height.
 * Layers fill in a fixed order: base, thruster, fuel tanks, hull, payload, nose cone. Each block
 * is drawn through renderBlock with the dispatcher taken in the constructor, and getPayloadBlock
 * turns the payload number into a block.
 */
package com.drateren.createskiesonfire;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Quaternionf;

public class RocketRenderer extends EntityRenderer<RocketEntity> {

    private final BlockRenderDispatcher blockRenderer;

    public RocketRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.m_234597_();
    }

    @Override
    public void m_7392_(RocketEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        int height = entity.getRocketHeight();
        // With no height nothing more is drawn, and the method returns before the pose stack is
        // changed, so the calls that open and close that change stay paired.
        if (height <= 0) return;

        poseStack.m_85836_();

        float yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());

        // The half-block shift up, the two turns and the half-block shift back on every axis make
        // the column pivot on the centre of its bottom block. Each block model spans 0 to 1 from
        // its corner. Angles are in degrees and become radians here, so a yaw of 90 becomes about
        // 1.571.
        poseStack.m_85837_(0.0, 0.5, 0.0);
        poseStack.m_252781_(new Quaternionf().rotateY(yaw * ((float)Math.PI / 180F)));
        poseStack.m_252781_(new Quaternionf().rotateX(pitch * ((float)Math.PI / 180F)));
        poseStack.m_85837_(-0.5, -0.5, -0.5);

        int overlay = OverlayTexture.f_118083_;

        // Every later layer moves up one block before it draws, so the pose always sits on slot
        // currentY - 1.
        int currentY = 0;

        // Base
        if (height >= 1) {
            renderBlock(ModBlocks.ROCKET_BASE.get(), poseStack, buffer, packedLight, overlay);
            currentY++;
        }

        // Thruster
        if (height >= 2) {
            poseStack.m_85837_(0, 1, 0);
            renderBlock(ModBlocks.ROCKET_THRUSTER.get(), poseStack, buffer, packedLight, overlay);
            currentY++;
        }

        // Fuel Tanks
        int fuelTanks = entity.getFuelAmount();
        int fuelRendered = 0;
        // Tanks stop at the fuel amount or at the top, whichever comes first. With height 3 and
        // fuel 5, only one tank fits after the base and thruster, and the hull, payload and nose
        // cone are all skipped.
        while (fuelRendered < fuelTanks && currentY < height) {
            poseStack.m_85837_(0, 1, 0);
            renderBlock(ModBlocks.FUEL_TANK.get(), poseStack, buffer, packedLight, overlay);
            currentY++;
            fuelRendered++;
        }

        // Hull
        int reservedSpace = (height >= 3) ? 2 : 0; 
        // Hull stops below hullEnd, leaving the top two slots for payload and nose cone. For
        // height 6 and fuel 1 that is 4, so the column is base, thruster, tank, hull, payload,
        // nose cone.
        int hullEnd = height - reservedSpace; 

        // When height is under 3, reservedSpace is 0 and hullEnd is height itself, so the hull
        // never passes the top.
        while (currentY < hullEnd && currentY < height) {
             poseStack.m_85837_(0, 1, 0);
             renderBlock(ModBlocks.ROCKET_HULL.get(), poseStack, buffer, packedLight, overlay);
             currentY++;
        }

        // Payload
        if (height >= 4 && currentY < height) {
             poseStack.m_85837_(0, 1, 0);
             
             Block payloadBlock = getPayloadBlock(entity.getPayloadType());
             renderBlock(payloadBlock, poseStack, buffer, packedLight, overlay);
             
             currentY++;
        }

        // Nosecone
        if (currentY < height) {
             poseStack.m_85837_(0, 1, 0);
             renderBlock(ModBlocks.ROCKET_NOSE_CONE.get(), poseStack, buffer, packedLight, overlay);
        }

        poseStack.m_85849_();
    }

    /**
     * The block is drawn in its default state at the current pose, which the caller has already
     * moved into place.
     */
    private void renderBlock(Block block, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int overlay) {
        BlockState state = block.m_49966_();
        blockRenderer.m_110912_(state, poseStack, buffer, packedLight, overlay);
    }

    /**
     * Numbers 1 to 7 pick a payload block. Any other value, including 0 or a negative, puts a hull
     * block in the payload slot.
     */
    private Block getPayloadBlock(int type) {
        switch (type) {
            case 1: return ModBlocks.EXPLOSIVE_PAYLOAD.get();
            case 2: return ModBlocks.INCENDIARY_PAYLOAD.get();
            case 3: return ModBlocks.ENDER_PAYLOAD.get();
            case 4: return ModBlocks.BRASS_PAYLOAD.get();
            case 5: return ModBlocks.GAS_PAYLOAD.get();
            case 6: return ModBlocks.CLUSTER_PAYLOAD.get();
            case 7: return ModBlocks.FISSION_PAYLOAD.get();
            default: return ModBlocks.ROCKET_HULL.get();
        }
    }
    
    /**
     * The rocket is drawn from block models, so a TextureAtlas constant is returned instead of a
     * texture of its own.
     */
    @Override
    public ResourceLocation m_5478_(RocketEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
