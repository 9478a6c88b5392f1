// Stand-in for Create's EncasedShaftBlock: a shaft inside a casing; subclasses name their entity type.
package com.simibubi.create.content.kinetics.simpleRelays.encased;

import java.util.function.Supplier;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.Block;

public abstract class EncasedShaftBlock extends RotatedPillarKineticBlock implements IBE<KineticBlockEntity> {
    public EncasedShaftBlock(Properties properties, Supplier<Block> casing) {
        super(properties);
    }
}
