// Stand-in for Create's CasingConnectivity: which casing texture a block joins to, on which faces.
package com.simibubi.create.foundation.block.connected;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiPredicate;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class CasingConnectivity {
    private final Map<Block, Entry> entries = new HashMap<>();

    public void makeCasing(Block block, CTSpriteShiftEntry casing) {
        make(block, casing, (state, face) -> true);
    }

    public void make(Block block, CTSpriteShiftEntry casing, BiPredicate<BlockState, Direction> predicate) {
        entries.put(block, new Entry(casing, predicate));
    }

    public Entry get(BlockState state) {
        return entries.get(state.getBlock());
    }

    public record Entry(CTSpriteShiftEntry casing, BiPredicate<BlockState, Direction> predicate) {
        public boolean isSideValid(BlockState state, Direction face) {
            return predicate.test(state, face);
        }
    }
}
