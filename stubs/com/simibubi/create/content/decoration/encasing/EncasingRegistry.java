// Stand-in for Create's EncasingRegistry: which encased variants each encasable block has.
package com.simibubi.create.content.decoration.encasing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import net.minecraft.world.level.block.Block;

public class EncasingRegistry {
    // Variant -> the block it encases, resolved when asked, as the encased block may register later.
    private static final Map<Block, Supplier<? extends Block>> VARIANTS = new LinkedHashMap<>();

    public static <B extends Block, P> NonNullFunction<BlockBuilder<B, P>, BlockBuilder<B, P>> addVariantTo(Supplier<? extends Block> encasable) {
        return builder -> builder.onRegister(variant -> VARIANTS.put(variant, encasable));
    }

    public static List<Block> getVariants(Block encasable) {
        List<Block> variants = new ArrayList<>();
        VARIANTS.forEach((variant, base) -> {
            if (base.get() == encasable)
                variants.add(variant);
        });
        return variants;
    }
}
