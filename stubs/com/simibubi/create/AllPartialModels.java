// Stand-in for Create's AllPartialModels: the blaze burner partial models the Sorcerer Blaze Burner's renderer draws.
package com.simibubi.create;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.resources.ResourceLocation;

public class AllPartialModels {
    public static final PartialModel BLAZE_INERT = block("blaze_burner/blaze/inert");
    public static final PartialModel BLAZE_IDLE = block("blaze_burner/blaze/idle");
    public static final PartialModel BLAZE_ACTIVE = block("blaze_burner/blaze/active");
    public static final PartialModel BLAZE_SUPER = block("blaze_burner/blaze/super");
    public static final PartialModel BLAZE_SUPER_ACTIVE = block("blaze_burner/blaze/super_active");
    public static final PartialModel BLAZE_BURNER_FLAME = block("blaze_burner/flame");
    public static final PartialModel BLAZE_BURNER_RODS = block("blaze_burner/rods_small");
    public static final PartialModel BLAZE_BURNER_RODS_2 = block("blaze_burner/rods_large");
    public static final PartialModel BLAZE_BURNER_SUPER_RODS = block("blaze_burner/superheated_rods_small");
    public static final PartialModel BLAZE_BURNER_SUPER_RODS_2 = block("blaze_burner/superheated_rods_large");

    private static PartialModel block(String path) {
        return PartialModel.of(ResourceLocation.fromNamespaceAndPath("create", "block/" + path));
    }
}
