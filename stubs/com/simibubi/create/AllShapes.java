// Stand-in for Create's AllShapes: the blaze burner's outline and collision shapes.
package com.simibubi.create;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AllShapes {
    public static final VoxelShape HEATER_BLOCK_SHAPE = Block.box(2, 0, 2, 14, 14, 14);
    public static final VoxelShape HEATER_BLOCK_SPECIAL_COLLISION_SHAPE = Block.box(0, 0, 0, 16, 4, 16);
}
