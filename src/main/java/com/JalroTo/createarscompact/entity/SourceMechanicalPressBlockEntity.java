/*
 * Adds an Ars Nouveau source buffer to Create's mechanical press and uses it to make the press
 * faster and lighter on stress. Source enters and leaves through a lazily built SourceStorage, and
 * its level is mirrored in the source field so it can be saved and restored. On the server, tick
 * watches the pressing behaviour's running flag. When a press cycle starts, it spends 100 source
 * to grant 280 ticks of boost. While boosted, or while at least 100 source is stored, getSpeed
 * doubles and calculateStressApplied drops from 16 to 4 per RPM; bulk pressing also needs the
 * unmodified speed to reach 128 RPM.
 */
package com.JalroTo.createarscompact.entity;

import com.JalroTo.createarscompact.register.ArsCompactBlockEntity;
import com.hollingsworth.arsnouveau.api.source.ISourceTile;
import com.hollingsworth.arsnouveau.common.capability.SourceStorage;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.kinetics.press.MechanicalPressBlockEntity;
import com.simibubi.create.content.kinetics.press.PressingBehaviour;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class SourceMechanicalPressBlockEntity extends MechanicalPressBlockEntity
        implements IHaveGoggleInformation, ISourceTile {

    /**
     * Stored source stays within 0..2000; the storage limits and every setter clamp to this range.
     */
    public static final int SOURCE_CAPACITY = 2000;
    public static final int SOURCE_COST_PER_PROCESS = 100;
    public static final int SOURCE_TRANSFER_RATE = 100;
    /**
     * Number of ticks of boost granted by one paid press cycle.
     */
    public static final int SOURCE_BOOST_DURATION = 280;

    public static final float NO_SOURCE_SPEED_MULTIPLIER = 1.0f;
    public static final float SOURCE_BOOST_SPEED_MULTIPLIER = 2.0f;

    /**
     * These are per-RPM stress values; calculateStressApplied returns one of them, not a total.
     */
    public static final float NO_SOURCE_STRESS_PER_RPM = 16.0f;
    public static final float SOURCE_STRESS_PER_RPM = 4.0f;

    /**
     * Compared against the absolute unboosted rotation speed, so the doubling from source does not
     * count toward this threshold.
     */
    public static final float STACK_PRESSING_REQUIRED_RPM = 128.0f;

    /**
     * Mirror of the storage level; read restores it, and a freshly built storage takes its
     * starting level from it.
     */
    private int source = 0;
    /**
     * Running total of source spent on boosts; it is saved and exposed through getSourceUsed.
     */
    private int sourceUsed = 0;
    /**
     * Ticks of boost left; tick counts it down once per server tick.
     */
    private int sourceBoostTicks = 0;
    /**
     * Running flag from the previous server tick, used to detect the tick on which a press cycle
     * starts.
     */
    private boolean wasPressing = false;

    private SourceStorage sourceStorage;

    public SourceMechanicalPressBlockEntity(BlockPos pos, BlockState state) {
        super(ArsCompactBlockEntity.SOURCE_MECHANICAL_PRESS.get(), pos, state);
    }

    /**
     * Builds the storage on first use, seeded from the mirrored source. On every call it then
     * reapplies the capacity and transfer limits and clamps the level, so a storage rebuilt after
     * read always matches the constants. It also refreshes the mirror field before returning.
     */
    public SourceStorage getSourceStorage() {
        if (sourceStorage == null) {
            sourceStorage = new SourceStorage(
                    SOURCE_CAPACITY,
                    SOURCE_TRANSFER_RATE,
                    SOURCE_TRANSFER_RATE,
                    Mth.clamp(source, 0, SOURCE_CAPACITY)
            ) {
                // Keeps the mirror field, dirty flag and client copy in step whenever the storage
                // reports a change; the sync packet and block update are sent only on the server.
                @Override
                public void onContentsChanged() {
                    source = getSource();
                    setChanged();

                    if (level != null && !level.isClientSide) {
                        sendData();
                        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
                    }
                }
            };
        }

        sourceStorage.setMaxSource(SOURCE_CAPACITY);
        sourceStorage.setMaxReceive(SOURCE_TRANSFER_RATE);
        sourceStorage.setMaxExtract(SOURCE_TRANSFER_RATE);
        sourceStorage.setSource(Mth.clamp(sourceStorage.getSource(), 0, SOURCE_CAPACITY));

        source = sourceStorage.getSource();
        return sourceStorage;
    }

    @Override
    public int getSource() {
        return getSourceStorage().getSource();
    }

    public int getMaxSource() {
        return SOURCE_CAPACITY;
    }

    public boolean canAcceptSource() {
        return getSource() < SOURCE_CAPACITY;
    }

    public boolean canProvideSource() {
        return getSource() > 0;
    }

    public int getTransferRate() {
        return SOURCE_TRANSFER_RATE;
    }

    /**
     * Replaces the level outright, clamped to capacity, and returns the signed change. For
     * example, from 1500 a call with 2500 stores 2000 and returns 500, while a call with -10
     * stores 0 and returns -1500.
     */
    public int setSource(int source) {
        SourceStorage storage = getSourceStorage();

        int oldSource = storage.getSource();
        int newSource = Mth.clamp(source, 0, SOURCE_CAPACITY);

        storage.setSource(newSource);
        this.source = storage.getSource();

        setChanged();
        sendData();

        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }

        return this.source - oldSource;
    }

    /**
     * Non-positive amounts are ignored; otherwise it returns what the storage accepted, which the
     * receive limit and capacity may cap below the request.
     */
    public int addSource(int amount) {
        if (amount <= 0) {
            return 0;
        }

        return getSourceStorage().receiveSource(amount, false);
    }

    public int addSource(int amount, boolean simulate) {
        if (amount <= 0) {
            return 0;
        }

        return getSourceStorage().receiveSource(amount, simulate);
    }

    /**
     * Returns the amount actually taken, capped by the extract limit and the current level;
     * non-positive requests take nothing.
     */
    @Override
    public int removeSource(int amount) {
        if (amount <= 0) {
            return 0;
        }

        return getSourceStorage().extractSource(amount, false);
    }

    public int removeSource(int amount, boolean simulate) {
        if (amount <= 0) {
            return 0;
        }

        return getSourceStorage().extractSource(amount, simulate);
    }

    public int getSourceCapacity() {
        return SOURCE_CAPACITY;
    }

    public int getSourceUsed() {
        return sourceUsed;
    }

    /**
     * All-or-nothing spend: it fails without changing anything when the request is non-positive or
     * above the stored level. Only source the storage actually released is added to sourceUsed.
     */
    public boolean consumeSource(int amount) {
        if (amount <= 0) {
            return false;
        }

        if (getSource() < amount) {
            return false;
        }

        int removed = removeSource(amount);

        if (removed <= 0) {
            return false;
        }

        sourceUsed += removed;

        setChanged();
        sendData();

        return true;
    }

    public boolean hasSourceBoost() {
        return sourceBoostTicks > 0;
    }

    private boolean hasEnoughSourceForProcess() {
        return getSource() >= SOURCE_COST_PER_PROCESS;
    }

    private boolean hasEnoughSpeedForBulkPressing() {
        return Math.abs(super.getSpeed()) >= STACK_PRESSING_REQUIRED_RPM;
    }

    /**
     * True while a paid boost is running, and also whenever enough source is stored for the next
     * cycle, so speed and stress already show the boost before it is paid for.
     */
    private boolean canUseBoostSpeed() {
        return hasSourceBoost() || hasEnoughSourceForProcess();
    }

    /**
     * With under 100 source stored, any remaining boost is cancelled. Otherwise 100 is spent and
     * the timer restarts at full length, replacing whatever time was left.
     */
    private void tryStartSourceBoostForCycle() {
        if (!hasEnoughSourceForProcess()) {
            sourceBoostTicks = 0;
            setChanged();
            sendData();
            return;
        }

        if (consumeSource(SOURCE_COST_PER_PROCESS)) {
            sourceBoostTicks = SOURCE_BOOST_DURATION;
            setChanged();
            sendData();
        }
    }

    /**
     * Reads the running flag from Create's pressing behaviour; if the behaviour is absent, the
     * press counts as idle.
     */
    private boolean isPressing() {
        PressingBehaviour pressingBehaviour = getPressingBehaviour();

        if (pressingBehaviour == null) {
            return false;
        }

        return pressingBehaviour.running;
    }

    /**
     * Needs either a live boost or 100 stored source, plus at least 128 RPM of unboosted speed.
     * For example, 64 RPM with 500 source fails, because the doubled 128 is not counted.
     */
    public boolean canStackPress() {
        if (!hasEnoughSourceForProcess() && !hasSourceBoost()) {
            return false;
        }

        if (!hasEnoughSpeedForBulkPressing()) {
            return false;
        }

        return true;
    }

    public boolean canProcessInBulk() {
        return canStackPress();
    }

    @Override
    public void tick() {
        // The base tick runs first so the running flag is current, and boost logic then runs only
        // on the server.
        if (level == null) {
            return;
        }

        super.tick();

        if (level.isClientSide) {
            return;
        }

        boolean pressingNow = isPressing();

        // A cycle is paid for only on the tick where running changes from false to true, so a long
        // cycle is charged once.
        if (pressingNow && !wasPressing) {
            tryStartSourceBoostForCycle();
        }

        wasPressing = pressingNow;

        if (sourceBoostTicks > 0) {
            sourceBoostTicks--;

            // Reaching zero changes the visible boost state, so clients get a sync; the ticks
            // before that only mark the entity dirty.
            if (sourceBoostTicks == 0) {
                setChanged();
                sendData();
            } else {
                setChanged();
            }
        }
    }

    /**
     * Doubles the base speed while canUseBoostSpeed holds and keeps its sign, so -32 RPM becomes
     * -64; a stopped press stays at zero.
     */
    @Override
    public float getSpeed() {
        float speed = super.getSpeed();

        if (speed == 0.0f) {
            return 0.0f;
        }

        if (canUseBoostSpeed()) {
            return speed * SOURCE_BOOST_SPEED_MULTIPLIER;
        }

        return speed * NO_SOURCE_SPEED_MULTIPLIER;
    }

    /**
     * Picks between the two per-RPM stress values using the same condition as getSpeed; a stopped
     * press reports zero.
     */
    public float calculateStressApplied() {
        float baseSpeed = Math.abs(super.getSpeed());

        if (baseSpeed == 0.0f) {
            return 0.0f;
        }

        if (canUseBoostSpeed()) {
            return SOURCE_STRESS_PER_RPM;
        }

        return NO_SOURCE_STRESS_PER_RPM;
    }

    /**
     * Appends the source level, boost state and bulk availability after the base goggle lines. It
     * inserts a blank line only when the base added something, and always reports that lines were
     * added.
     */
    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        boolean added = super.addToGoggleTooltip(tooltip, isPlayerSneaking);

        if (added) {
            tooltip.add(Component.literal(""));
        }

        tooltip.add(Component.literal("    Source Stats:").withStyle(ChatFormatting.WHITE));
        tooltip.add(Component.literal("    Source: ")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.literal(getSource() + " / " + SOURCE_CAPACITY)
                        .withStyle(ChatFormatting.AQUA)));

        tooltip.add(Component.literal("    Boosted: ")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.literal(canUseBoostSpeed() ? "Active" : "Disabled")
                        .withStyle(canUseBoostSpeed() ? ChatFormatting.GREEN : ChatFormatting.RED)));

        tooltip.add(Component.literal("    Bulk Pressing: ")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.literal(canStackPress() ? "Available" : "Unavailable")
                        .withStyle(canStackPress() ? ChatFormatting.GREEN : ChatFormatting.RED)));

        return true;
    }

    /**
     * Saves the live storage level rather than the mirror field, along with the boost timer and
     * the previous running flag.
     */
    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);

        tag.putInt("Source", getSource());
        tag.putInt("SourceUsed", sourceUsed);
        tag.putInt("SourceBoostTicks", sourceBoostTicks);
        tag.putBoolean("WasPressing", wasPressing);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);

        source = Mth.clamp(tag.getInt("Source"), 0, SOURCE_CAPACITY);
        // Dropping the storage makes the next getSourceStorage call rebuild it from the freshly
        // read, clamped level, so a loaded or synced value replaces the old storage contents.
        sourceStorage = null;
        sourceUsed = tag.getInt("SourceUsed");
        sourceBoostTicks = tag.getInt("SourceBoostTicks");
        wasPressing = tag.getBoolean("WasPressing");
    }
}
