package com.JalroTo.createarscompact.client.render;

import com.JalroTo.createarscompact.entity.SourceMechanicalPressBlockEntity;
import com.JalroTo.createarscompact.register.ArsCompactPartialModels;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.content.kinetics.press.MechanicalPressBlock;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws the turning shaft and the press head, lowered by the pressing stroke, at full brightness
 * like the encased shaft.
 */
public class SourceMechanicalPressRenderer extends KineticBlockEntityRenderer<SourceMechanicalPressBlockEntity> {

	public SourceMechanicalPressRenderer(BlockEntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	protected void renderSafe(SourceMechanicalPressBlockEntity be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
		// The shaft, turned by the base renderer; the light passed in is ignored.
		super.renderSafe(be, partialTicks, ms, buffer, LightTexture.FULL_BRIGHT, overlay);
		BlockState state = be.getBlockState();
		// The offset is 0 with the head raised and 1 when it is down on the item.
		float headOffset = be.getPressingBehaviour().getRenderedHeadOffset(partialTicks);
		CachedBuffers.partialFacing(ArsCompactPartialModels.SOURCE_MECHANICAL_PRESS_HEAD, state, state.getValue(MechanicalPressBlock.HORIZONTAL_FACING))
			.translate(0, -headOffset, 0)
			.light(LightTexture.FULL_BRIGHT)
			.renderInto(ms, buffer.getBuffer(RenderType.solid()));
	}

	@Override
	protected SuperByteBuffer getRotatedModel(SourceMechanicalPressBlockEntity be, BlockState state) {
		Direction.Axis axis = ((MechanicalPressBlock) state.getBlock()).getRotationAxis(state);
		return CachedBuffers.partialFacingVertical(ArsCompactPartialModels.SOURCE_SHAFT, state, Direction.fromAxisAndDirection(axis, Direction.AxisDirection.POSITIVE));
	}
}
