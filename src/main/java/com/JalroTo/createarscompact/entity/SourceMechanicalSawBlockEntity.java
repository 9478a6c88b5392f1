/*
 * Adds an Ars Nouveau source buffer to Create's mechanical saw and spends it on short boosts. A
 * boost costs 100 source up front and lasts 80 ticks. During it the speed rises 1.35 times, stress
 * falls from 8 to 2 per RPM, and the inventory's slot limit is switched off. A boost can start in
 * start when an item is inserted, in tick when processing begins, or in onBlockBroken. While
 * boosted and processing, drainSourceWhileBoosted takes a further 20 source each interval and ends
 * the boost early once nothing can be removed. Source passes through a lazily built SourceStorage
 * whose level is mirrored in the source field for saving.
 */
package com.JalroTo.createarscompact.entity;

import com.JalroTo.createarscompact.register.ArsCompactBlockEntity;
import com.hollingsworth.arsnouveau.api.source.ISourceTile;
import com.hollingsworth.arsnouveau.common.capability.SourceStorage;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.kinetics.saw.SawBlockEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class SourceMechanicalSawBlockEntity extends SawBlockEntity
        implements IHaveGoggleInformation, ISourceTile {

    public static final int SOURCE_CAPACITY = 2000;
    public static final int SOURCE_COST_PER_PROCESS = 100;
    /**
     * Extra source removed each drain interval while a boost is active and the saw is processing.
     */
    public static final int SOURCE_DRAIN_PER_INTERVAL_WHILE_BOOSTED = 20;
    /**
     * Reload value for the drain countdown. A removal happens on the call after the timer reaches
     * zero, so one interval spans 21 processing ticks.
     */
    public static final int SOURCE_DRAIN_INTERVAL = 20;
    public static final int SOURCE_TRANSFER_RATE = 100;

    public static final int SOURCE_BOOST_DURATION = 80;

    public static final float SOURCE_BOOST_SPEED_MULTIPLIER = 1.35f;

    public static final float NORMAL_STRESS_PER_RPM = 8.0f;
    public static final float SOURCE_STRESS_PER_RPM = 2.0f;

    /**
     * Mirror of the storage level; read restores it, and a rebuilt storage takes its starting
     * level from it.
     */
    private int source = 0;
    private int sourceUsed = 0;
    private int sourceBoostTicks = 0;
    /**
     * Ticks left before the next drain; it counts down only on ticks where the saw is processing.
     */
    private int sourceDrainTimer = 0;
    /**
     * Set when a paid boost begins and cleared when the boost expires or runs dry; drains happen
     * only while it is set.
     */
    private boolean sourceDrainActive = false;
    private boolean wasProcessing = false;

    private SourceStorage sourceStorage;

    public SourceMechanicalSawBlockEntity(BlockPos pos, BlockState state) {
        super(ArsCompactBlockEntity.SOURCE_MECHANICAL_SAW.get(), pos, state);
    }

    /**
     * Builds the storage on first use from the mirrored level. Every call then reapplies the
     * limits, clamps the level and refreshes the mirror field.
     */
    public SourceStorage getSourceStorage() {
        if (sourceStorage == null) {
            sourceStorage = new SourceStorage(
                    SOURCE_CAPACITY,
                    SOURCE_TRANSFER_RATE,
                    SOURCE_TRANSFER_RATE,
                    Mth.clamp(source, 0, SOURCE_CAPACITY)
            ) {
                // Syncs the mirror, dirty flag and clients whenever the storage reports a change;
                // packets go out only on the server.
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
     * Stores the clamped value and returns the signed change; from 300, a call with 5000 stores
     * 2000 and returns 1700.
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

    public boolean hasSourceBoost() {
        return sourceBoostTicks > 0;
    }

    /**
     * Spends the whole amount or nothing. A zero or negative request fails because removeSource
     * returns 0 for it.
     */
    public boolean consumeSource(int amount) {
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

    /**
     * Starts a boost only when 100 source can be spent: the timer is set to 80 ticks, the drain
     * countdown to a full interval, draining is enabled and the slot limit is lifted. With too
     * little source nothing changes.
     */
    private void activateSourceBoost() {
        if (consumeSource(SOURCE_COST_PER_PROCESS)) {
            sourceBoostTicks = SOURCE_BOOST_DURATION;
            sourceDrainTimer = SOURCE_DRAIN_INTERVAL;
            sourceDrainActive = true;

            this.inventory.withSlotLimit(false);

            setChanged();
            sendData();
        }
    }

    /**
     * The saw counts as processing only when the inventory holds items with time left on the
     * current recipe.
     */
    private boolean isSawProcessing() {
        if (inventory == null) {
            return false;
        }

        if (inventory.isEmpty()) {
            return false;
        }

        return inventory.remainingTime > 0;
    }

    /**
     * Each qualifying call either counts the timer down or, once it is at zero, reloads it and
     * removes 20 source. For example, a boost started on a processing tick that keeps processing
     * drains at ticks 21, 42 and 63 of its 80, costing 160 in total with the upfront 100. A
     * partial removal still counts and keeps the boost going.
     */
    private void drainSourceWhileBoosted() {
        if (!hasSourceBoost() || !sourceDrainActive) {
            return;
        }

        if (!isSawProcessing()) {
            return;
        }

        if (sourceDrainTimer > 0) {
            sourceDrainTimer--;
            return;
        }

        sourceDrainTimer = SOURCE_DRAIN_INTERVAL;

        int removed = removeSource(SOURCE_DRAIN_PER_INTERVAL_WHILE_BOOSTED);

        // Out of source: end the boost early and restore the slot limit
        if (removed <= 0) {
            sourceBoostTicks = 0;
            sourceDrainActive = false;
            this.inventory.withSlotLimit(true);

            setChanged();
            sendData();
            return;
        }

        sourceUsed += removed;
        setChanged();
        sendData();
    }

    /**
     * Pays for a boost before the base start runs, so the slot limit is already lifted when the
     * item is handled; a boost already running is not renewed.
     */
    @Override
    public void start(ItemStack inserted) {
        if (!hasSourceBoost() && getSource() >= SOURCE_COST_PER_PROCESS) {
            activateSourceBoost();
        }

        super.start(inserted);
    }

    @Override
    public void tick() {
        if (level == null) {
            return;
        }

        // Processing is sampled before and after the base tick to catch the tick on which it
        // starts.
        boolean processingBefore = isSawProcessing();

        if (!level.isClientSide) {
            // The slot limit is set from the boost state before the base tick so the base logic
            // sees the matching limit.
            if (hasSourceBoost()) {
                this.inventory.withSlotLimit(false);
            } else {
                this.inventory.withSlotLimit(true);
            }
        }

        super.tick();

        if (level.isClientSide) {
            return;
        }

        boolean processingNow = isSawProcessing();

        // Pays for a boost on the tick processing begins, if start or onBlockBroken has not
        // already done so.
        if (processingNow && !processingBefore && !hasSourceBoost() &&
                getSource() >= SOURCE_COST_PER_PROCESS) {
            activateSourceBoost();
        }

        if (processingNow && hasSourceBoost()) {
            drainSourceWhileBoosted();
        }

        // The boost timer counts down even while the saw is idle, unlike the drain timer; expiry
        // turns off draining and restores the slot limit.
        if (sourceBoostTicks > 0) {
            sourceBoostTicks--;

            if (sourceBoostTicks <= 0) {
                sourceDrainActive = false;
                this.inventory.withSlotLimit(true);
                sendData();
            }

            setChanged();
        }

        wasProcessing = processingNow;
    }

    /**
     * Tries to start a boost before the base breaking logic runs.
     */
    @Override
    public void onBlockBroken(BlockState stateToBreak) {
        if (!hasSourceBoost() && getSource() >= SOURCE_COST_PER_PROCESS) {
            activateSourceBoost();
        }

        super.onBlockBroken(stateToBreak);
    }

    /**
     * Applies the 1.35 multiplier only while boost ticks remain, not merely when source is stored;
     * for example, 32 RPM becomes 43.2.
     */
    @Override
    public float getSpeed() {
        float speed = super.getSpeed();

        if (speed == 0.0f) {
            return 0.0f;
        }

        if (hasSourceBoost()) {
            return speed * SOURCE_BOOST_SPEED_MULTIPLIER;
        }

        return speed;
    }

    /**
     * Returns a per-RPM value chosen by the boost state; a stopped saw reports zero.
     */
    public float calculateStressApplied() {
        float baseSpeed = Math.abs(super.getSpeed());

        if (baseSpeed == 0.0f) {
            return 0.0f;
        }

        if (hasSourceBoost()) {
            return SOURCE_STRESS_PER_RPM;
        }

        return NORMAL_STRESS_PER_RPM;
    }

    /**
     * Replaces the base goggle text rather than appending to it. Stress is shown as the unboosted
     * absolute speed times the per-RPM value, so 64 RPM gives 128su boosted and 512su otherwise;
     * the source level follows. It always returns true.
     */
    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        float baseSpeed = Math.abs(super.getSpeed());
        float stressImpact = hasSourceBoost()
                ? baseSpeed * SOURCE_STRESS_PER_RPM
                : baseSpeed * NORMAL_STRESS_PER_RPM;

        tooltip.add(Component.literal("    Kinetic Stats:").withStyle(ChatFormatting.WHITE));
        tooltip.add(Component.literal("    Kinetic Stress Impact:").withStyle(ChatFormatting.GRAY));

        Component stressText = Component.literal("    " + formatStress(stressImpact) + "su")
                .withStyle(ChatFormatting.AQUA);

        tooltip.add(
                stressText.copy()
                        .append(Component.literal(" at current speed").withStyle(ChatFormatting.GRAY))
        );

        tooltip.add(Component.literal(""));

        tooltip.add(Component.literal("    Source Stats:").withStyle(ChatFormatting.WHITE));
        tooltip.add(Component.literal("    Source: ")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.literal(getSource() + " / " + SOURCE_CAPACITY)
                        .withStyle(ChatFormatting.AQUA)));

        return true;
    }

    /**
     * Whole values print without decimals, and others get one decimal place through String.format,
     * which uses the default locale's separator.
     */
    private String formatStress(float value) {
        if (value == (int) value) {
            return String.valueOf((int) value);
        }

        return String.format("%.1f", value);
    }

    /**
     * Saves the live storage level plus the boost and drain state, so an interrupted boost resumes
     * after loading.
     */
    @Override
    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);

        tag.putInt("Source", getSource());
        tag.putInt("SourceUsed", sourceUsed);
        tag.putInt("SourceBoostTicks", sourceBoostTicks);
        tag.putInt("SourceDrainTimer", sourceDrainTimer);
        tag.putBoolean("SourceDrainActive", sourceDrainActive);
        tag.putBoolean("WasProcessing", wasProcessing);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);

        source = Mth.clamp(tag.getInt("Source"), 0, SOURCE_CAPACITY);
        // Dropping the storage makes the next access rebuild it from the clamped level just read.
        sourceStorage = null;
        sourceUsed = tag.getInt("SourceUsed");
        sourceBoostTicks = tag.getInt("SourceBoostTicks");
        sourceDrainTimer = tag.getInt("SourceDrainTimer");
        sourceDrainActive = tag.getBoolean("SourceDrainActive");
        wasProcessing = tag.getBoolean("WasProcessing");
    }
}
