// Stand-in for Create's AllSpriteShifts: the burner flame textures and their scrolling sheets.
package com.simibubi.create;

import net.createmod.catnip.render.SpriteShiftEntry;
import net.minecraft.resources.ResourceLocation;

public class AllSpriteShifts {
    public static final SpriteShiftEntry BURNER_FLAME = flame("blaze_burner_flame");
    public static final SpriteShiftEntry SUPER_BURNER_FLAME = flame("blaze_burner_flame_superheated");

    private static SpriteShiftEntry flame(String name) {
        return new SpriteShiftEntry(ResourceLocation.fromNamespaceAndPath("create", "block/" + name),
            ResourceLocation.fromNamespaceAndPath("create", "block/" + name + "_scroll"));
    }
}
