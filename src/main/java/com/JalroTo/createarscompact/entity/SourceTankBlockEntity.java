/*
 * Runs one block of a multiblock Source tank: blocks join into a structure up to 3 wide and a
 * config-set height, and one controller block holds the Source for all of them. Parts pass reads
 * and writes of Source, capacity and size to the controller through getControllerBE. On the
 * server, a pending connectivity flag makes tick call updateConnectivity, which runs Create's
 * formMulti; the structure then changes this entity through setController, setWidth, setHeight and
 * notifyMultiUpdated, which reshape block states and rebuild the controller's storage. Create's
 * fluid-tank contract is met with an always-empty placeholder tank sized to the block count.
 */
package com.JalroTo.createarscompact.entity;

import com.JalroTo.createarscompact.block.SourceTankBlock;
import com.JalroTo.createarscompact.block.SourceTankBlock.Shape;
import com.JalroTo.createarscompact.register.ArsCompactBlockEntity;
import com.hollingsworth.arsnouveau.api.source.ISourceTile;
import com.hollingsworth.arsnouveau.common.capability.SourceStorage;
import com.simibubi.create.api.connectivity.ConnectivityHandler;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.foundation.blockEntity.IMultiBlockEntityContainer;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.infrastructure.config.AllConfigs;

import java.util.List;
import java.util.Objects;

import net.createmod.catnip.nbt.NBTHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.IFluidTank;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.Nullable;

public class SourceTankBlockEntity extends SmartBlockEntity implements IMultiBlockEntityContainer.Fluid, ISourceTile, IHaveGoggleInformation {
    /**
     * Widest footprint allowed, returned by getMaxWidth; the height limit comes from Create's
     * server config.
     */
    private static final int MAX_SIZE = 3;
    /**
     * Capacity adds up per block: a 2x2x3 structure has 12 blocks, so it holds 12 * 5000 = 60000.
     */
    public static final int SOURCE_CAPACITY_PER_BLOCK = 5000;
    /**
     * Used as both the receive and the extract limit of the storage.
     */
    public static final int SOURCE_TRANSFER_RATE = 1000;
    /**
     * Never holds fluid; setTankSize keeps its capacity at block count times the per-block Source
     * capacity.
     */
    protected FluidTank dummyTank = new FluidTank(SOURCE_CAPACITY_PER_BLOCK);
    /**
     * Built lazily by getSourceStorage and only used on a controller; nulling it forces a rebuild
     * with the current capacity on next access.
     */
    protected SourceStorage sourceStorage;
    /**
     * Null, or equal to this block's own position, marks this block as a controller.
     */
    protected BlockPos controller;
    /**
     * Compared with the current position in tick to notice that the block was moved.
     */
    protected BlockPos lastKnownPos;
    /**
     * Set by removeController or by a saved "Uninitialized" tag, and consumed on the next tick.
     */
    protected boolean updateConnectivity = false;
    protected boolean window = true;
    protected int width = 1;
    protected int height = 1;
    /**
     * Mirrors the storage amount on a controller and is what gets saved; on a part it holds only
     * what removeController handed it.
     */
    protected int source = 0;

    public SourceTankBlockEntity(BlockPos pos, BlockState state) {
        super(ArsCompactBlockEntity.SOURCE_TANK.get(), pos, state);
    }

    /**
     * The tank adds no Create behaviours.
     */
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public void tick() {
        super.tick();
        // A position that differs from the last one seen means the block was moved. It then splits
        // off as a single tank, keeping up to one block's worth of its own Source, and skips this
        // tick.
        if (this.lastKnownPos == null) {
            this.lastKnownPos = this.getBlockPos();
        } else if (!this.lastKnownPos.equals(this.worldPosition) && this.worldPosition != null) {
            this.onPositionChanged();
            return;
        }

        if (this.updateConnectivity) {
            this.updateConnectivity();
        }

    }

    /**
     * Sends state to clients at once; on the client the render box is reset because a controller's
     * box depends on the structure size.
     */
    public void initialize() {
        super.initialize();
        this.sendData();
        if (this.level != null && this.level.isClientSide) {
            this.invalidateRenderBoundingBox();
        }

    }

    private void onPositionChanged() {
        this.removeController(true);
        this.lastKnownPos = this.worldPosition;
    }

    /**
     * The flag is cleared first, so a part or a client call ends the pending request without
     * re-forming.
     */
    public void updateConnectivity() {
        this.updateConnectivity = false;
        if (this.level != null && !this.level.isClientSide) {
            if (!this.isController()) {
                return;
            }
            // formMulti can resize the tank and drop the storage, and each tank it absorbs hands its
            // Source to the controller (setController). Then clamp the amount to the new capacity
            // and rebuild the storage.
            this.sourceStorage = null;
            ConnectivityHandler.formMulti(this);
            source = Mth.clamp(source, 0, getMaxSource());
            this.sourceStorage = null;
            getSourceStorage();

            // Keeps the placeholder tank's capacity in step with the new block count.
            this.setTankSize(0, this.getTotalTankSize());
            this.setChanged();
            this.sendData();
        }
    }

    public void removeController(boolean keepContents) {
        if (this.level != null && !this.level.isClientSide) {
            SourceTankBlockEntity controllerBE = this.getControllerBE();
            // Before the link is cleared, the controller hands what is beyond one block's capacity
            // to the parts still linked to it, up to one block's capacity each, and a part keeps
            // what it was handed: a controller holding 7000 keeps 5000 and its next part 2000.
            int storedSource = controllerBE == this ? this.getSource() : this.source;
            // Only a controller that keeps its contents spreads Source; with keepContents false
            // every block ends up empty.
            if (controllerBE == this && keepContents) {
                int rest = storedSource - Math.min(storedSource, SOURCE_CAPACITY_PER_BLOCK);
                // The box starts at the controller and grows in positive x, y and z, so the
                // controller is the structure's lowest north-west corner; once rest reaches 0,
                // later parts are given 0.
                for (BlockPos pos : BlockPos.betweenClosed(this.worldPosition, this.worldPosition.offset(this.width - 1, this.height - 1, this.width - 1))) {
                    if (this.level.getBlockEntity(pos) instanceof SourceTankBlockEntity part && part != this && this.worldPosition.equals(part.controller)) {
                        part.source = Math.min(rest, SOURCE_CAPACITY_PER_BLOCK);
                        rest -= part.source;
                    }
                }
            }
            // The next tick re-forms a structure starting from this block.
            this.updateConnectivity = true;
            this.controller = null;
            this.width = 1;
            this.height = 1;
            // The controller link and size are already reset, so getMaxSource below is one block's
            // capacity.
            setTankSize(0, 1);
            if (keepContents) {
                // A controller holding 7000 keeps min(7000, 5000) = 5000 here; the other 2000 went
                // to its parts above.
                this.source = Mth.clamp(storedSource, 0, this.getMaxSource());
            } else {
                this.source = 0;
            }
            this.sourceStorage = null;
            this.getSourceStorage();
            BlockState state = this.getBlockState();
            // Resets the block to a standalone tank, top and bottom at once; flag 22 is
            // UPDATE_CLIENTS, UPDATE_INVISIBLE and UPDATE_KNOWN_SHAPE, so clients are told but
            // neighbours get no update.
            if (SourceTankBlock.isTank(state)) {
                state = state.setValue(SourceTankBlock.BOTTOM, true);
                state = state.setValue(SourceTankBlock.TOP, true);
                state = state.setValue(SourceTankBlock.SHAPE, this.window ? Shape.WINDOW : Shape.PLAIN);
                this.level.setBlock(this.worldPosition, state, 22);
            }

            this.setChanged();
            this.sendData();
        }
    }

    /**
     * Returns this for a controller, for an unlinked block or when no level is set; returns null
     * when the controller position holds no tank entity, and callers then fall back to their own
     * fields.
     */
    public SourceTankBlockEntity getControllerBE() {
        if (!this.isController() && this.hasLevel()) {
            if (this.controller == null) {
                return this;
            } else {
                BlockEntity blockEntity = this.level.getBlockEntity(this.controller);
                return blockEntity instanceof SourceTankBlockEntity tank ? tank : null;
            }
        } else {
            return this;
        }
    }

    /**
     * Parts return the controller's storage, so the whole structure shares one pool. The inner
     * subclass writes every change back to the source field, marks the entity dirty and, on the
     * server, syncs clients. The limits and amount are re-applied on every call, so a storage
     * built earlier follows the current structure size.
     */
    public SourceStorage getSourceStorage() {
        SourceTankBlockEntity controllerBE = this.getControllerBE();
        if (controllerBE != null && controllerBE != this) {
            return controllerBE.getSourceStorage();
        }

        // Capacity is never below one block's worth.
        int capacity = Math.max(SOURCE_CAPACITY_PER_BLOCK, getMaxSource());
        if (this.sourceStorage == null) {
            this.sourceStorage = new SourceStorage(capacity, SOURCE_TRANSFER_RATE, SOURCE_TRANSFER_RATE, Mth.clamp(source, 0, capacity)) {
                public void onContentsChanged() {
                    SourceTankBlockEntity.this.source = getSource();
                    SourceTankBlockEntity.this.setChanged();
                    if (SourceTankBlockEntity.this.level != null && !SourceTankBlockEntity.this.level.isClientSide) {
                        SourceTankBlockEntity.this.sendData();
                        SourceTankBlockEntity.this.level.sendBlockUpdated(SourceTankBlockEntity.this.worldPosition, SourceTankBlockEntity.this.getBlockState(), SourceTankBlockEntity.this.getBlockState(), Block.UPDATE_ALL);
                    }
                }
            };
        }
        this.sourceStorage.setMaxSource(capacity);
        this.sourceStorage.setMaxReceive(SOURCE_TRANSFER_RATE);
        this.sourceStorage.setMaxExtract(SOURCE_TRANSFER_RATE);
        this.sourceStorage.setSource(Mth.clamp(this.sourceStorage.getSource(), 0, capacity));
        this.source = this.sourceStorage.getSource();
        return this.sourceStorage;
    }

    public boolean hasWindow() {
        SourceTankBlockEntity controllerBE = this.getControllerBE();
        return controllerBE == null ? this.window : controllerBE.window;
    }

    /**
     * Always acts on the controller, or on this block if the controller can't be found, so the
     * whole structure flips together.
     */
    public void toggleWindows() {
        SourceTankBlockEntity controllerBE = this.getControllerBE();
        if (controllerBE == null) {
            controllerBE = this;
        }

        controllerBE.window = !controllerBE.window;
        controllerBE.setWindows(controllerBE.window);
        controllerBE.setChanged();
        controllerBE.sendData();
    }

    /**
     * Stores the flag, then sets the shape of every tank block in the structure's box.
     */
    public void setWindows(boolean window) {
        this.window = window;
        // Without a level only the flag is stored.
        if (this.level == null) {
            return;
        }
        for(int yOffset = 0; yOffset < this.height; ++yOffset) {
            for(int xOffset = 0; xOffset < this.width; ++xOffset) {
                for(int zOffset = 0; zOffset < this.width; ++zOffset) {
                    BlockPos pos = this.worldPosition.offset(xOffset, yOffset, zOffset);
                    BlockState blockState = this.level.getBlockState(pos);
                    if (SourceTankBlock.isTank(blockState)) {
                        Shape shape = Shape.PLAIN;
                        if (window) {
                            if (this.width == 1) {
                                shape = Shape.WINDOW;
                            }
                            if (this.width == 2) {
                                // In a 2-wide tank each block gets a corner window by offset:
                                // (0,0) NW, (0,1) SW, (1,0) NE, (1,1) SE.
                                shape = xOffset == 0 ? (zOffset == 0 ? Shape.WINDOW_NW : Shape.WINDOW_SW) : (zOffset == 0 ? Shape.WINDOW_NE : Shape.WINDOW_SE);
                            }
                            if (this.width == 3) {
                                // Offsets are 0 to 2, so only side centres (0,1), (1,0), (1,2) and
                                // (2,1) get a window; corners and the centre block stay plain.
                                if (Math.abs(Math.abs(xOffset) - Math.abs(zOffset)) == 1) {
                                    shape = Shape.WINDOW;
                                }
                            }
                        }
                        this.level.setBlock(pos, blockState.setValue(SourceTankBlock.SHAPE, shape), 22);
                    }
                }
            }
        }

    }

    /**
     * A null controller counts as being the controller.
     */
    public boolean isController() {
        return this.controller == null || this.worldPosition.getX() == this.controller.getX() && this.worldPosition.getY() == this.controller.getY() && this.worldPosition.getZ() == this.controller.getZ();
    }

    public void setController(BlockPos controller) {
        // Clients ignore controller changes unless the entity is virtual.
        if (this.level != null && this.level.isClientSide && !this.isVirtual()) {
            return;
        }
        if (Objects.equals(controller, this.controller)) {
            return;
        }
        // A tank that was its own controller hands its Source to the new one, which clamps it to
        // the new capacity once resized (notifyMultiUpdated).
        if (this.isController() && this.hasLevel() && this.level.getBlockEntity(controller) instanceof SourceTankBlockEntity newController && newController != this) {
            // A tank with 3000 joining a controller with 4000 leaves the controller at 7000, which
            // notifyMultiUpdated then clamps.
            newController.source += this.source;
            newController.sourceStorage = null;
            this.source = 0;
        }
        this.controller = controller;
        this.setChanged();
        this.sendData();
    }

    public BlockPos getController() {
        return this.isController() ? this.worldPosition : this.controller;
    }

    public BlockPos getLastKnownPos() {
        return this.lastKnownPos;
    }

    public void preventConnectivityUpdate() {
        this.updateConnectivity = false;
    }

    /**
     * A controller at y=10 with height 3 makes y=10 the bottom and y=12 the top, and y=11 gets
     * neither. The controller also redraws window shapes and clamps Source to the new capacity
     * before rebuilding its storage.
     */
    public void notifyMultiUpdated() {
        BlockState state = this.getBlockState();
        if (SourceTankBlock.isTank(state)) {
            state = state.setValue(SourceTankBlock.BOTTOM, this.getController().getY() == this.getBlockPos().getY());
            state = state.setValue(SourceTankBlock.TOP, this.getController().getY() + this.height - 1 == this.getBlockPos().getY());
            this.level.setBlock(this.getBlockPos(), state, 22);
        }

        if (this.isController()) {
            this.setWindows(this.window);
            source = Mth.clamp(source, 0, getMaxSource());
            this.sourceStorage = null;
            getSourceStorage();
        }

        this.setTankSize(0, this.getTotalTankSize());
        this.setChanged();
        this.sendData();
    }

    public Direction.Axis getMainConnectionAxis() {
        return Direction.Axis.Y;
    }

    /**
     * The vertical length limit comes from Create's fluid tank height config; any horizontal axis
     * is limited to 3.
     */
    public int getMaxLength(Direction.Axis longAxis, int width) {
        if (longAxis == Direction.Axis.Y) {
            return getMaxHeight();
        } else {
            return this.getMaxWidth();
        }
    }

    public int getMaxWidth() {
        return MAX_SIZE;
    }

    public static int getMaxHeight() {
        return AllConfigs.server().fluids.fluidTankMaxHeight.get();
    }

    public int getHeight() {
        SourceTankBlockEntity controllerBE = this.getControllerBE();
        return controllerBE == null ? this.height : controllerBE.height;
    }

    /**
     * Dropping the storage makes the next getSourceStorage use the new capacity.
     */
    public void setHeight(int height) {
        this.height = height;
        this.sourceStorage = null;
    }

    public int getWidth() {
        SourceTankBlockEntity controllerBE = this.getControllerBE();
        return controllerBE == null ? this.width : controllerBE.width;
    }

    public void setWidth(int width) {
        this.width = width;
        this.sourceStorage = null;
    }

    /**
     * Parts answer with the controller's size; the result is at least 1, even when width or height
     * is 0.
     */
    public int getTotalTankSize() {
        SourceTankBlockEntity controllerBE = this.getControllerBE();
        if (controllerBE != null && controllerBE != this) {
            return controllerBE.getTotalTankSize();
        } else {
            return Math.max(1, this.width * this.width * this.height);
        }
    }

    /**
     * A structure with 15000 of 45000 gives about 0.333; a zero capacity gives 0.
     */
    public float getFillState() {
        int max = getMaxSource();
        if (max <= 0) {
            return 0.0F;
        }
        return Mth.clamp((float)this.getSource() / (float)max, 0.0F, 1.0F);
    }

    public int getSource() {
        SourceTankBlockEntity controllerBE = this.getControllerBE();
        if (controllerBE != null && controllerBE != this) {
            return controllerBE.getSource();
        }
        return this.getSourceStorage().getSource();
    }

    public int getMaxSource() {
        SourceTankBlockEntity controllerBE = this.getControllerBE();
        if (controllerBE != null && controllerBE != this) {
            return controllerBE.getMaxSource();
        }
        return this.getTotalTankSize() * SOURCE_CAPACITY_PER_BLOCK;
    }

    public int getTransferRate() {
        return SOURCE_TRANSFER_RATE;
    }

    /**
     * Both checks go through the controller's storage and amounts, so any block of the structure
     * answers for all of it.
     */
    public boolean canAcceptSource() {
        return this.getSourceStorage().canReceive() && this.getSource() < this.getMaxSource();
    }

    public boolean canProvideSource() {
        return this.getSourceStorage().canExtract() && this.getSource() > 0;
    }

    /**
     * Returns the change actually applied: with 4000 stored and a capacity of 5000,
     * setSource(9000) stores 5000 and returns 1000.
     */
    public int setSource(int source) {
        SourceStorage storage = this.getSourceStorage();
        int oldSource = storage.getSource();
        int newSource = Mth.clamp(source, 0, this.getMaxSource());
        storage.setSource(newSource);
        this.source = storage.getSource();
        this.setChanged();
        this.sendData();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_CLIENTS);
        }
        return this.source - oldSource;
    }

    public int addSource(int amount) {
        return this.addSource(amount, false);
    }

    /**
     * The simulate flag goes straight to the shared storage, which also applies its receive limit.
     */
    public int addSource(int amount, boolean simulate) {
        return this.getSourceStorage().receiveSource(amount, simulate);
    }

    public int removeSource(int amount) {
        return this.removeSource(amount, false);
    }

    public int removeSource(int amount, boolean simulate) {
        return this.getSourceStorage().extractSource(amount, simulate);
    }

    /**
     * Only a Boolean is taken, as the window flag; other values are ignored.
     */
    public void setExtraData(@Nullable Object data) {
        if (data instanceof Boolean window) {
            this.window = window;
        }
    }

    @Nullable
    public Object getExtraData() {
        return this.window;
    }

    /**
     * Merging keeps windows on if either side had them on.
     */
    public Object modifyExtraData(Object data) {
        if (data instanceof Boolean window) {
            return window || this.window;
        } else {
            return data;
        }
    }

    /**
     * A controller's box covers the whole structure: width 3, height 4 grows it by 2, 3 and 2
     * blocks.
     */
    protected AABB createRenderBoundingBox() {
        return this.isController() ? super.createRenderBoundingBox().expandTowards(this.width - 1, this.height - 1, this.width - 1) : super.createRenderBoundingBox();
    }

    /**
     * Parts keep their earlier width, height and Source, because only controller tags carry them.
     * A missing "Size" or "Height" reads as 0, which getTotalTankSize turns into one block. On
     * clients, a change of controller or size causes a re-render and a new render box.
     */
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        BlockPos controllerBefore = this.controller;
        int prevWidth = this.width;
        int prevHeight = this.height;
        this.updateConnectivity = tag.contains("Uninitialized");
        this.lastKnownPos = null;
        if (tag.contains("LastKnownPos")) {
            this.lastKnownPos = NBTHelper.readBlockPos(tag, "LastKnownPos");
        }

        this.controller = null;
        if (tag.contains("Controller")) {
            this.controller = NBTHelper.readBlockPos(tag, "Controller");
        }

        if (this.isController()) {
            this.window = tag.getBoolean("Window");
            this.width = tag.getInt("Size");
            this.height = tag.getInt("Height");
            this.source = tag.getInt("Source");
            // Clamped after width and height are read, so the capacity matches the saved size.
            this.source = Mth.clamp(this.source, 0, this.getMaxSource());
            this.sourceStorage = null;
            this.setTankSize(0, this.getTotalTankSize());
            this.getSourceStorage();
        }

        if (clientPacket) {
            boolean changedController = !Objects.equals(controllerBefore, this.controller);
            if (changedController || prevWidth != this.width || prevHeight != this.height) {
                if (this.hasLevel()) {
                    this.level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), 16);
                }
                this.invalidateRenderBoundingBox();
            }
        }
    }

    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        if (this.updateConnectivity) {
            tag.putBoolean("Uninitialized", true);
        }

        if (this.lastKnownPos != null) {
            tag.put("LastKnownPos", NbtUtils.writeBlockPos(this.lastKnownPos));
        }

        if (!this.isController()) {
            // This branch runs only when the controller is non-null, so a position is always
            // written.
            tag.put("Controller", NbtUtils.writeBlockPos(this.controller));
        }

        if (this.isController()) {
            tag.putBoolean("Window", this.window);
            tag.putInt("Size", this.width);
            tag.putInt("Height", this.height);
            // Read from the shared storage, not from the field, so unsynced field values are never
            // saved.
            tag.putInt("Source", this.getSource());
        }

        super.write(tag, registries, clientPacket);
    }

    /**
     * Writes only the controller's shape, window flag and Source, with no positions and no
     * pending-connectivity flag.
     */
    public void writeSafe(CompoundTag tag, HolderLookup.Provider registries) {
        if (this.isController()) {
            tag.putBoolean("Window", this.window);
            tag.putInt("Size", this.width);
            tag.putInt("Height", this.height);
            tag.putInt("Source", this.getSource());
        }
    }

    public boolean hasTank() {
        return true;
    }

    /**
     * Reports one block's capacity for any tank index.
     */
    public int getTankSize(int tank) {
        return SOURCE_CAPACITY_PER_BLOCK;
    }

    /**
     * The block count is raised to at least 1, so the tank never ends up with zero capacity.
     */
    public void setTankSize(int tank, int blocks) {
        this.dummyTank.setCapacity(Math.max(1, blocks) * SOURCE_CAPACITY_PER_BLOCK);
    }

    public IFluidTank getTank(int tank) {
        return this.dummyTank;
    }

    /**
     * No fluid is ever reported; Source is only reachable through the Source methods.
     */
    public FluidStack getFluid(int tank) {
        return FluidStack.EMPTY;
    }

    /**
     * Shows the controller's amount over its capacity, falling back to this block when the
     * controller isn't found, and returns true to report that lines were added.
     */
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        SourceTankBlockEntity controllerBE = this.getControllerBE();
        if (controllerBE == null) {
            controllerBE = this;
        }

        tooltip.add(Component.literal("    Source Tank:").withStyle(ChatFormatting.WHITE));
        tooltip.add(Component.literal("    Source: ").withStyle(ChatFormatting.GRAY).append(Component.literal(controllerBE.getSource() + " / " + controllerBE.getMaxSource()).withStyle(ChatFormatting.AQUA)));
        return true;
    }
}
