// Stand-in for Create's BoilerHeater: the heat a block gives a boiler above it, registered per block.
package com.simibubi.create.api.boiler;

import com.simibubi.create.api.registry.SimpleRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BoilerHeater {
    SimpleRegistry<Block, BoilerHeater> REGISTRY = new SimpleRegistry<>();

    int getHeat(Level level, BlockPos pos, BlockState state);
}
