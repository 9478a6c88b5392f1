// Stand-in for Create's ProcessingInventory: the input slot of a processing machine and its remaining time.
package com.simibubi.create.content.processing.recipe;

import net.minecraft.world.item.ItemStack;

public class ProcessingInventory {
    public int remainingTime;
    private ItemStack input = ItemStack.EMPTY;
    private boolean slotLimit;

    // With the limit on, the input slot takes one item at a time; without it, a whole stack.
    public ProcessingInventory withSlotLimit(boolean limit) {
        slotLimit = limit;
        return this;
    }

    public boolean hasSlotLimit() {
        return slotLimit;
    }

    public int getSlotLimit(int slot) {
        return slotLimit ? 1 : 64;
    }

    public ItemStack getStackInSlot(int slot) {
        return input;
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        input = stack;
    }

    public boolean isEmpty() {
        return input.isEmpty();
    }

    public void clear() {
        input = ItemStack.EMPTY;
        remainingTime = 0;
    }
}
