// Stand-in for Create's SawBlockEntity: cuts what is put in its inventory while it spins, and breaks the block in front.
package com.simibubi.create.content.kinetics.saw;

import com.simibubi.create.content.kinetics.base.BlockBreakingKineticBlockEntity;
import com.simibubi.create.content.processing.recipe.ProcessingInventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SawBlockEntity extends BlockBreakingKineticBlockEntity {
    private static final int CUTTING_TIME = 40;

    public ProcessingInventory inventory;

    public SawBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        inventory = new ProcessingInventory().withSlotLimit(true);
    }

    // Takes as much of the stack as the input slot allows and starts cutting it (the stand-in has no recipes: the cut item is used up).
    public void start(ItemStack inserted) {
        inventory.clear();
        ItemStack input = inserted.copy();
        input.setCount(Math.min(inserted.getCount(), inventory.getSlotLimit(0)));
        inventory.setStackInSlot(0, input);
        inventory.remainingTime = CUTTING_TIME;
        sendData();
    }

    @Override
    public void tick() {
        super.tick();
        if (getSpeed() == 0 || inventory.isEmpty())
            return;
        if (inventory.remainingTime > 0)
            inventory.remainingTime--;
        if (inventory.remainingTime <= 0)
            inventory.clear();
    }
}
