/*
 * Draws the selected painting as a single textured quad on a slanted panel that spans about two
 * blocks in height. First the block's facing rotates the pose around the block's vertical center
 * axis. Then the motif is scaled through the canvas's fit and margin. The quad's extent on the
 * panel and the texture window it shows are derived from that scale, so an oversized motif is
 * cropped around its center and a smaller one is centered on the panel. Finally each panel
 * coordinate (s, t) is mapped into block space, pushed a little along the panel normal.
 */
package com.zentanor.client.renderer;

import com.zentanor.block.CanvasBlock;
import com.zentanor.block.entity.CanvasBlockEntity;
import com.zentanor.block.entity.CanvasFit;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Draws the painting motif inside the canvas block's in-model panel. The blank canvas itself is
 * part of the block model; this pass fits the selected motif onto the panel, and does nothing
 * when no painting is set.
 */
public final class CanvasBlockEntityRenderer implements BlockEntityRenderer<CanvasBlockEntity> {
    // Panel-face corner coordinates in block space.

    private static final float Z_MIN = 0.199304f;

    private static final float Z_MAX = 0.800696f;

    private static final float Y_BOTTOM = 0.929865f;

    /**
     * A top near y = 2 means the panel reaches into the block above. getRenderBoundingBox has to
     * cover that space, or the quad would be culled while the lower block is off-screen.
     */
    private static final float Y_TOP = 1.996789f;

    /**
     * X gets smaller going up, so the face leans back toward -X as it rises.
     */
    private static final float X_BOTTOM = 0.82194f;

    private static final float X_TOP = 0.698036f;

    private static final float PANEL_WIDTH = Z_MAX - Z_MIN;

    /**
     * This is the slanted length of the face, about 1.074, not just its vertical rise.
     */
    private static final float PANEL_HEIGHT = (float) Math.sqrt(sq(Y_TOP - Y_BOTTOM) + sq(X_BOTTOM - X_TOP));

    /**
     * (NORMAL_X, NORMAL_Y) is a unit vector perpendicular to the slope, about (0.993, 0.115). Its
     * dot product with the face direction (X_TOP - X_BOTTOM, Y_TOP - Y_BOTTOM) is zero.
     */
    private static final float NORMAL_X = (Y_TOP - Y_BOTTOM) / PANEL_HEIGHT;

    private static final float NORMAL_Y = (X_BOTTOM - X_TOP) / PANEL_HEIGHT;

    /**
     * Moving the quad this far along the normal keeps it from lying in the same plane as the
     * model's panel face.
     */
    private static final float FRONT_OFFSET = 0.004f;

    public CanvasBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(CanvasBlockEntity canvas, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
            int packedLight, int packedOverlay) {
        ResourceLocation paintingId = canvas.getPaintingId();
        Level level = canvas.getLevel();
        // A canvas with no painting, or one that is not in a level, draws nothing. So does an id
        // that is missing from the registry.
        if (paintingId == null || level == null) {
            return;
        }

        Registry<PaintingVariant> paintings = level.registryAccess().registryOrThrow(Registries.PAINTING_VARIANT);
        PaintingVariant painting = paintings.get(paintingId);
        if (painting == null) {
            return;
        }
        TextureAtlasSprite sprite = Minecraft.getInstance().getPaintingTextures().get(painting);
        VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutoutNoCull(sprite.atlasLocation()));

        // The pose is pushed and popped so the facing rotation does not leak into later block
        // entity renders.
        poseStack.pushPose();
        rotateForFacing(poseStack, canvas.getBlockState().getValue(CanvasBlock.FACING));
        renderFittedPainting(poseStack, consumer, sprite, painting, canvas.getFit(), packedLight);
        poseStack.popPose();
    }

    @Override
    public AABB getRenderBoundingBox(CanvasBlockEntity canvas) {
        BlockPos pos = canvas.getBlockPos();
        // The box grows one block upward to take in the part of the panel above the canvas block.
        return new AABB(pos).expandTowards(0.0D, 1.0D, 0.0D);
    }

    private static void rotateForFacing(PoseStack poseStack, Direction facing) {
        // The panel geometry faces +X. The other facings rotate it around the center pivot set up
        // by the two translates. Facings that are not horizontal keep 0 degrees.
        float degrees = switch (facing) {
            case EAST -> 0.0f;
            case SOUTH -> -90.0f;
            case WEST -> 180.0f;
            case NORTH -> 90.0f;
            default -> 0.0f;
        };
        poseStack.translate(0.5f, 0.0f, 0.5f);
        poseStack.mulPose(Axis.YP.rotationDegrees(degrees));
        poseStack.translate(-0.5f, 0.0f, -0.5f);
    }

    private static void renderFittedPainting(PoseStack poseStack, VertexConsumer consumer, TextureAtlasSprite sprite,
            PaintingVariant painting, CanvasFit fit, int packedLight) {
        float textureWidth = painting.width();
        float textureHeight = painting.height();

        // The two candidate scales are the ones that make the motif exactly as wide as the panel
        // and exactly as tall. The fit chooses between them, and the margin then shrinks the
        // result.
        float fill = fit.selectScale(PANEL_WIDTH / textureWidth, PANEL_HEIGHT / textureHeight);
        float scale = fill * (1.0f - fit.margin());

        float motifWidthInPanels = textureWidth * scale;
        float motifHeightInPanels = textureHeight * scale;
        // s and t fractions are half the motif's size on the panel. u and v fractions are half of
        // the visible share of the texture. Capping both at 0.5 clips the quad to the panel and
        // crops the texture around its center. For a 2x1 motif with no margin, a width scale of
        // about 0.30 gives t from 0.36 to 0.64 and the full texture. A height scale of about 1.07
        // fills the panel and shows u from 0.36 to 0.64.
        float sFraction = Math.min(0.5f, motifWidthInPanels / PANEL_WIDTH / 2.0f);
        float tFraction = Math.min(0.5f, motifHeightInPanels / PANEL_HEIGHT / 2.0f);
        float uFraction = Math.min(0.5f, PANEL_WIDTH / motifWidthInPanels / 2.0f);
        float vFraction = Math.min(0.5f, PANEL_HEIGHT / motifHeightInPanels / 2.0f);

        float s0 = 0.5f - sFraction;
        float s1 = 0.5f + sFraction;
        float t0 = 0.5f - tFraction;
        float t1 = 0.5f + tFraction;
        float u0 = sprite.getU(0.5f - uFraction);
        float u1 = sprite.getU(0.5f + uFraction);
        float v0 = sprite.getV(0.5f - vFraction);
        float v1 = sprite.getV(0.5f + vFraction);

        PoseStack.Pose pose = poseStack.last();
        // Top-panel corners (t1) take v0 because texture V grows downward. This keeps the motif
        // upright.
        vertex(pose, consumer, s0, t1, u0, v0, packedLight);
        vertex(pose, consumer, s1, t1, u1, v0, packedLight);
        vertex(pose, consumer, s1, t0, u1, v1, packedLight);
        vertex(pose, consumer, s0, t0, u0, v1, packedLight);
    }

    private static void vertex(PoseStack.Pose pose, VertexConsumer consumer, float s, float t, float u, float v,
            int packedLight) {
        // s = 0 is at Z_MAX, so s grows toward -Z. t moves along the slope from bottom to top.
        float localZ = Z_MAX - s * PANEL_WIDTH;
        float localX = X_BOTTOM + t * (X_TOP - X_BOTTOM) + NORMAL_X * FRONT_OFFSET;
        float localY = Y_BOTTOM + t * (Y_TOP - Y_BOTTOM) + NORMAL_Y * FRONT_OFFSET;
        // Vertex color is opaque white, so the texture is not tinted. The panel normal drives
        // lighting on the slanted face.
        consumer.addVertex(pose, localX, localY, localZ)
                .setColor(0xFFFFFFFF)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(packedLight)
                .setNormal(pose, NORMAL_X, NORMAL_Y, 0.0f);
    }

    private static float sq(float value) {
        return value * value;
    }
}
