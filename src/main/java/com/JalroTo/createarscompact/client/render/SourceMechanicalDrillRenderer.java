package com.JalroTo.createarscompact.client.render;

import com.JalroTo.createarscompact.block.SourceMechanicalDrillBlock;
import com.JalroTo.createarscompact.entity.SourceMechanicalDrillBlockEntity;
import com.JalroTo.createarscompact.register.ArsCompactPartialModels;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.contraptions.render.ContraptionMatrices;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.foundation.virtualWorld.VirtualRenderWorld;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.math.AngleHelper;
import net.createmod.catnip.math.VecHelper;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Spins the drill head about its facing, at full brightness, in the world and on moving
 * contraptions.
 */
public class SourceMechanicalDrillRenderer extends KineticBlockEntityRenderer<SourceMechanicalDrillBlockEntity> {

	/** On a contraption the head turns at this fixed visual speed, in RPM. */
	private static final float CONTRAPTION_RPM = 64;

	public SourceMechanicalDrillRenderer(BlockEntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	protected void renderSafe(SourceMechanicalDrillBlockEntity be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
		// The base renderer spins the head about the facing axis; the light passed in is ignored.
		super.renderSafe(be, partialTicks, ms, buffer, LightTexture.FULL_BRIGHT, overlay);
	}

	@Override
	protected SuperByteBuffer getRotatedModel(SourceMechanicalDrillBlockEntity be, BlockState state) {
		return CachedBuffers.partialFacing(ArsCompactPartialModels.SOURCE_MECHANICAL_DRILL_HEAD, state, state.getValue(SourceMechanicalDrillBlock.FACING));
	}

	/**
	 * The head's angle on a contraption. It stays still while the contraption pulls the drill
	 * backwards, as the movement behaviour is inactive then.
	 */
	static float contraptionAngle(MovementContext context, Direction facing, VirtualRenderWorld renderWorld) {
		float speed = VecHelper.isVecPointingTowards(context.relativeMotion, facing.getOpposite()) ? 0 : CONTRAPTION_RPM;
		return AngleHelper.rad(AnimationTickHolder.getRenderTime(renderWorld) * speed * 0.3f % 360);
	}

	public static void renderInContraption(MovementContext context, VirtualRenderWorld renderWorld, ContraptionMatrices matrices, MultiBufferSource buffer) {
		BlockState state = context.state;
		Direction facing = state.getValue(SourceMechanicalDrillBlock.FACING);
		float angle = contraptionAngle(context, facing, renderWorld);
		CachedBuffers.partialFacing(ArsCompactPartialModels.SOURCE_MECHANICAL_DRILL_HEAD, state, facing)
			.transform(matrices.getModel())
			.rotateCentered(angle, facing)
			.light(LightTexture.FULL_BRIGHT)
			.renderInto(matrices.getViewProjection(), buffer.getBuffer(RenderType.solid()));
	}
}
