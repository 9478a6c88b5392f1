// Stand-in for Ars Nouveau's CapabilityRegistry: the Source block capability (ars_nouveau:source).
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.common.capability.SourceStorage;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class CapabilityRegistry {
    // Deliberately not final: a test sets it to null to play a game without Ars Nouveau's capability.
    public static BlockCapability<SourceStorage, Direction> SOURCE_CAPABILITY =
            BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("ars_nouveau", "source"), SourceStorage.class);
}
