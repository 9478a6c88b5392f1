// Stand-in for NeoForge's FluidStack (the mod only hands back the empty one).
package net.neoforged.neoforge.fluids;

public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack();

    public boolean isEmpty() {
        return true;
    }
}
