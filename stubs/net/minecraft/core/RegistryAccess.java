// Stand-in for Minecraft's RegistryAccess: the lookup a level hands to save and load.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
