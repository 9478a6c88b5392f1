package com.JalroTo.createarscompact.client.model;

import com.JalroTo.createarscompact.register.ArsCompactSpriteShifts;
import com.simibubi.create.foundation.block.connected.CTSpriteShiftEntry;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;

/**
 * Wraps the tank's baked model with its connected textures: the side sheet joins tanks into one
 * wall, the top sheet covers the caps and the inner sheet the faces seen through a window.
 */
public class SourceTankModel implements BakedModel {

	private final BakedModel original;
	private final CTSpriteShiftEntry side;
	private final CTSpriteShiftEntry top;
	private final CTSpriteShiftEntry inner;

	public static SourceTankModel standard(BakedModel original) {
		return new SourceTankModel(original, ArsCompactSpriteShifts.SOURCE_TANK, ArsCompactSpriteShifts.SOURCE_TANK_TOP,
			ArsCompactSpriteShifts.SOURCE_TANK_INNER);
	}

	private SourceTankModel(BakedModel original, CTSpriteShiftEntry side, CTSpriteShiftEntry top, CTSpriteShiftEntry inner) {
		this.original = original;
		this.side = side;
		this.top = top;
		this.inner = inner;
	}

	public BakedModel getOriginal() {
		return original;
	}

	/**
	 * Inner faces always take the inner sheet; outer caps (up and down) the top sheet.
	 */
	public CTSpriteShiftEntry getShift(Direction face, boolean innerFace) {
		if (innerFace)
			return inner;
		return face.getAxis() == Direction.Axis.Y ? top : side;
	}
}
