// Stand-in for Registrate's block state provider. Block states come from the mod's resources here,
// so the callbacks that use it are kept but not run (no Registrate data run exists).
package com.tterrag.registrate.providers;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public interface RegistrateBlockstateProvider {
    void simpleBlock(Block block, Object model);

    Models models();

    interface Models {
        Object withExistingParent(String name, ResourceLocation parent);
    }
}
