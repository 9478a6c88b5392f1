// Stand-in for Create's MechanicalMixerBlockEntity: a mixing run started by the basin below, counted in running ticks.
package com.simibubi.create.content.kinetics.mixer;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MechanicalMixerBlockEntity extends KineticBlockEntity {
    private static final int HEAD_TRAVEL_TICKS = 10;

    public boolean running;
    public int runningTicks;

    public MechanicalMixerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void startProcessingBasin() {
        running = true;
        runningTicks = 0;
        sendData();
    }

    @Override
    public void tick() {
        super.tick();
        if (running)
            runningTicks++;
    }

    // 0 raised, 1 lowered into the basin: the head goes down over the first ticks of a run.
    public float getRenderedHeadOffset(float partialTicks) {
        if (!running)
            return 0;
        return Math.min(1, (runningTicks + partialTicks) / HEAD_TRAVEL_TICKS);
    }

    // The head whisks faster than the shaft while a run goes on.
    public float getRenderedHeadRotationSpeed(float partialTicks) {
        return running ? getSpeed() * 2 : getSpeed();
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putBoolean("Running", running);
        tag.putInt("RunningTicks", runningTicks);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        running = tag.getBoolean("Running");
        runningTicks = tag.getInt("RunningTicks");
    }
}
