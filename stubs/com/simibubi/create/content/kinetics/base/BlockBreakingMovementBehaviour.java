// Stand-in for Create's BlockBreakingMovementBehaviour: a contraption actor that breaks the blocks it moves into.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.contraptions.behaviour.MovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockBreakingMovementBehaviour implements MovementBehaviour {
    // What entities in the way are hurt by; the stand-in moves no entities, so nothing is.
    protected DamageSource getDamageSource(Level level) {
        return null;
    }

    public boolean canBreak(Level world, BlockPos breakingPos, BlockState state) {
        return !state.isAir() && state.getDestroySpeed(world, breakingPos) >= 0;
    }

    // Breaks the block at the new position at once (Create breaks it over a few ticks).
    @Override
    public void visitNewPosition(MovementContext context, BlockPos pos) {
        if (!(context.world instanceof ServerLevel level))
            return;
        BlockState state = level.getBlockState(pos);
        if (!canBreak(level, pos, state))
            return;
        for (ItemStack stack : Block.getDrops(state, level, pos, level.getBlockEntity(pos)))
            Block.popResource(level, pos, stack);
        level.removeBlock(pos, false);
    }
}
