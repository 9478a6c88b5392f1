// Stand-in for Create's CTSpriteShifter: makes connected-texture entries and keeps each one made.
package com.simibubi.create.foundation.block.connected;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class CTSpriteShifter {
    public static final List<CTSpriteShiftEntry> ENTRIES = new ArrayList<>();

    public static CTSpriteShiftEntry getCT(CTType type, ResourceLocation blockTexture, ResourceLocation connectedTexture) {
        CTSpriteShiftEntry entry = new CTSpriteShiftEntry(type, blockTexture, connectedTexture);
        ENTRIES.add(entry);
        return entry;
    }
}
