package com.JalroTo.createarscompact.client.render;

import com.JalroTo.createarscompact.block.SourceMechanicalDrillBlock;
import com.JalroTo.createarscompact.register.ArsCompactPartialModels;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.contraptions.render.ActorVisual;
import com.simibubi.create.foundation.virtualWorld.VirtualRenderWorld;

import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.core.Direction;

/**
 * The drill head on a moving contraption when Flywheel draws it, pointing where the drill faced
 * when it was assembled.
 */
public class SourceMechanicalDrillActorVisual extends ActorVisual {

	private final PartialModel head = ArsCompactPartialModels.SOURCE_MECHANICAL_DRILL_HEAD;
	private final Direction facing;

	public SourceMechanicalDrillActorVisual(VisualizationContext visualizationContext, VirtualRenderWorld simulationWorld, MovementContext movementContext) {
		super(visualizationContext, simulationWorld, movementContext);
		this.facing = movementContext.state.getValue(SourceMechanicalDrillBlock.FACING);
	}

	public PartialModel getHead() {
		return head;
	}

	public Direction getFacing() {
		return facing;
	}
}
