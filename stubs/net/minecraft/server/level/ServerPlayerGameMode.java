// Stand-in for Minecraft's ServerPlayerGameMode: a right click with an item on a block, in the game's
// order: NeoForge's RightClickBlock event, then the block's useItemOn (and useWithoutItem), then the item's useOn.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit);
        NeoForge.EVENT_BUS.post(event);
        if (event.isCanceled())
            return event.getCancellationResult();
        BlockState state = level.getBlockState(hit.getBlockPos());
        // A sneaking player holding something skips the block and uses the item directly.
        if (!(player.isShiftKeyDown() && !stack.isEmpty())) {
            ItemInteractionResult result = state.useItemOn(stack, level, player, hand, hit);
            if (result.consumesAction())
                return result.result();
            if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult plain = state.useWithoutItem(level, player, hit);
                if (plain.consumesAction())
                    return plain;
            }
        }
        if (stack.isEmpty())
            return InteractionResult.PASS;
        int count = stack.getCount();
        InteractionResult result = stack.useOn(new UseOnContext(player, hand, hit));
        if (player.isCreative())
            stack.setCount(count);
        return result;
    }
}
