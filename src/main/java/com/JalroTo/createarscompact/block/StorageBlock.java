package com.JalroTo.createarscompact.block;

import net.minecraft.world.level.block.Block;

/**
 * An essence crate: a plain block that stores nine essences.
 */
public class StorageBlock extends Block {
    public StorageBlock(Properties properties) {
        super(properties);
    }
}
