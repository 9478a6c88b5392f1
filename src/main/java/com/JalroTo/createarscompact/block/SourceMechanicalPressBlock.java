/*
 * A press block that keeps Create's mechanical press behaviour but is bound to this mod's press
 * block entity class and registered type.
 */
package com.JalroTo.createarscompact.block;

import com.JalroTo.createarscompact.entity.SourceMechanicalPressBlockEntity;
import com.JalroTo.createarscompact.register.ArsCompactBlockEntity;
import com.simibubi.create.content.kinetics.press.MechanicalPressBlock;
import com.simibubi.create.content.kinetics.press.MechanicalPressBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SourceMechanicalPressBlock extends MechanicalPressBlock {

    public SourceMechanicalPressBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }


    @Override
    public Class<MechanicalPressBlockEntity> getBlockEntityClass() {
        // Java generics are invariant, so the class literal is cast through Class<?> to fit the
        // inherited return type.
        return (Class<MechanicalPressBlockEntity>) (Class<?>) SourceMechanicalPressBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends MechanicalPressBlockEntity> getBlockEntityType() {
        // The holder is resolved with get() on each call, so this only works once block entity
        // types have been registered.
        return ArsCompactBlockEntity.SOURCE_MECHANICAL_PRESS.get();
    }
}
