// Stand-in for Create's SawBlock: the saw block facing any direction; subclasses name their entity type.
package com.simibubi.create.content.kinetics.saw;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

public abstract class SawBlock extends DirectionalKineticBlock implements IBE<SawBlockEntity> {
    public SawBlock(Properties properties) {
        super(properties);
    }
}
