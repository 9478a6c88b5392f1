// Stand-in for Create's DepotBlock: the depot (only its identity is used).
package com.simibubi.create.content.logistics.depot;

import net.minecraft.world.level.block.Block;

public class DepotBlock extends Block {
    public DepotBlock(Properties properties) {
        super(properties);
    }
}
