// Stand-in for Create's ConnectedTextureBehaviour: picks the connected-texture entry a block face is drawn with.
package com.simibubi.create.foundation.block.connected;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ConnectedTextureBehaviour {
    public abstract CTSpriteShiftEntry getShift(BlockState state, Direction face);
}
