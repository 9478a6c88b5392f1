// Stand-in for Minecraft's HolderLookup; the Provider is passed through save and load.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
