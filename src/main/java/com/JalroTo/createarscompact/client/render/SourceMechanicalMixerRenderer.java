package com.JalroTo.createarscompact.client.render;

import com.JalroTo.createarscompact.entity.SourceMechanicalMixerBlockEntity;
import com.JalroTo.createarscompact.register.ArsCompactPartialModels;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.math.AngleHelper;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws the cogwheel turning with the vertical shaft, and the pole and whisk head lowered into the
 * basin while mixing, the head spinning at its own speed. All at full brightness.
 */
public class SourceMechanicalMixerRenderer extends KineticBlockEntityRenderer<SourceMechanicalMixerBlockEntity> {

	public SourceMechanicalMixerRenderer(BlockEntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	protected void renderSafe(SourceMechanicalMixerBlockEntity be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
		// The cogwheel, turned with the shaft by the base renderer.
		super.renderSafe(be, partialTicks, ms, buffer, LightTexture.FULL_BRIGHT, overlay);
		BlockState state = be.getBlockState();
		int fixedLight = LightTexture.FULL_BRIGHT;
		VertexConsumer solid = buffer.getBuffer(RenderType.solid());
		float headOffset = be.getRenderedHeadOffset(partialTicks);
		// The head speed is in RPM; 0.3 turns it into degrees per tick.
		float time = AnimationTickHolder.getRenderTime(be.getLevel());
		float headAngle = AngleHelper.rad(time * be.getRenderedHeadRotationSpeed(partialTicks) * 0.3f % 360);
		CachedBuffers.partial(ArsCompactPartialModels.SOURCE_MECHANICAL_MIXER_POLE, state)
			.translate(0, -headOffset, 0)
			.light(fixedLight)
			.renderInto(ms, solid);
		CachedBuffers.partial(ArsCompactPartialModels.SOURCE_MECHANICAL_MIXER_HEAD, state)
			.rotateCentered(headAngle, Direction.UP)
			.translate(0, -headOffset, 0)
			.light(fixedLight)
			.renderInto(ms, solid);
	}

	@Override
	protected SuperByteBuffer getRotatedModel(SourceMechanicalMixerBlockEntity be, BlockState state) {
		return CachedBuffers.partial(ArsCompactPartialModels.SOURCE_MECHANICAL_MIXER_COGWHEEL, state);
	}
}
