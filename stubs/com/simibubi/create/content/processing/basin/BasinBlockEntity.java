// Stand-in for Create's BasinBlockEntity: a basin that is told when its contents or its heat changed.
package com.simibubi.create.content.processing.basin;

import java.util.List;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BasinBlockEntity extends SmartBlockEntity {
    // Create re-checks the basin's recipes when this is set.
    public boolean contentsChanged;

    public BasinBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public void notifyChangeOfContents() {
        contentsChanged = true;
    }
}
