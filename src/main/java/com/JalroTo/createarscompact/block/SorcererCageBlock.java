package com.JalroTo.createarscompact.block;

import net.minecraft.world.level.block.Block;

/**
 * The empty cage. It has no FACING; SorcererBlazeBurnerBlock turns it into a burner facing north
 * when it is right-clicked with a source engine.
 */
public class SorcererCageBlock extends Block {
    public SorcererCageBlock(Properties properties) {
        super(properties);
    }
}
