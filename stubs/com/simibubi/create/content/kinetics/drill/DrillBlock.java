// Stand-in for Create's DrillBlock: the drill block facing any direction; subclasses name their entity type.
package com.simibubi.create.content.kinetics.drill;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

public abstract class DrillBlock extends DirectionalKineticBlock implements IBE<DrillBlockEntity> {
    public DrillBlock(Properties properties) {
        super(properties);
    }
}
