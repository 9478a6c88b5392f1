package com.JalroTo.createarscompact.client.render;

import com.JalroTo.createarscompact.entity.SourceMechanicalPressBlockEntity;
import com.JalroTo.createarscompact.register.ArsCompactPartialModels;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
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
		BlockState state = be.getBlockState();
		Direction facing = state.getValue(MechanicalPressBlock.HORIZONTAL_FACING);
		int fixedLight = LightTexture.FULL_BRIGHT;
		VertexConsumer solid = buffer.getBuffer(RenderType.solid());
		// The shaft runs along the facing axis.
		Direction.Axis axis = facing.getAxis();
		kineticRotationTransform(getRotatedModel(be, state), be, axis, getAngleForBe(be, be.getBlockPos(), axis), fixedLight)
			.renderInto(ms, solid);
		// The offset is 0 with the head raised and grows as it comes down onto the item.
		float headOffset = be.getPressingBehaviour().getRenderedHeadOffset(partialTicks);
		CachedBuffers.partialFacing(ArsCompactPartialModels.SOURCE_MECHANICAL_PRESS_HEAD, state, facing)
			.translate(0, -headOffset, 0)
			.light(fixedLight)
			.renderInto(ms, solid);
	}

	@Override
	protected SuperByteBuffer getRotatedModel(SourceMechanicalPressBlockEntity be, BlockState state) {
		return CachedBuffers.partialFacingVertical(ArsCompactPartialModels.SOURCE_SHAFT, state, Direction.fromAxisAndDirection(
			state.getValue(MechanicalPressBlock.HORIZONTAL_FACING).getAxis(), Direction.AxisDirection.POSITIVE));
	}
}
