// Stand-in for Create's PressingBehaviour: whether a press cycle runs (set by a caller, as Create's processing would) and the head's travel.
package com.simibubi.create.content.kinetics.press;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class PressingBehaviour extends BlockEntityBehaviour {
    private static final int CYCLE = 40;

    public boolean running;
    public int runningTicks;

    public PressingBehaviour(SmartBlockEntity be) {
        super(be);
    }

    @Override
    public void tick() {
        runningTicks = running ? runningTicks + 1 : 0;
    }

    // 0 at the top, 1 fully down: the head goes down and back up once per cycle while running.
    public float getRenderedHeadOffset(float partialTicks) {
        if (!running)
            return 0;
        float phase = ((runningTicks + partialTicks) % CYCLE) / CYCLE;
        return 1 - Math.abs(2 * phase - 1);
    }

    @Override
    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        tag.putBoolean("Running", running);
        tag.putInt("RunningTicks", runningTicks);
    }

    @Override
    public void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        running = tag.getBoolean("Running");
        runningTicks = tag.getInt("RunningTicks");
    }
}
