// Stand-in for NeoForge's IFluidTank.
package net.neoforged.neoforge.fluids;

public interface IFluidTank {
    int getCapacity();

    FluidStack getFluid();
}
