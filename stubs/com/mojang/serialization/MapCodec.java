// Stand-in for Mojang DataFixerUpper's MapCodec: here only the block factory a block codec is built from.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.world.level.block.state.BlockBehaviour;

public record MapCodec<A>(Function<BlockBehaviour.Properties, A> factory) {
    public static <A> MapCodec<A> of(Function<BlockBehaviour.Properties, A> factory) {
        return new MapCodec<>(factory);
    }
}
