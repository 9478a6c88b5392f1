// Stand-in for Create's CTSpriteShiftEntry: a block texture, its connected sheet and the layout joining them.
package com.simibubi.create.foundation.block.connected;

import net.createmod.catnip.render.SpriteShiftEntry;
import net.minecraft.resources.ResourceLocation;

public class CTSpriteShiftEntry extends SpriteShiftEntry {
    private final CTType type;

    public CTSpriteShiftEntry(CTType type, ResourceLocation original, ResourceLocation connected) {
        super(original, connected);
        this.type = type;
    }

    public CTType getType() {
        return type;
    }
}
